/*
 * Shows Product rows that respond to taps, each an ItemProductClickBinding wrapped in a
 * ProductInfoViewHolder and bound with its Product and position. Every position reports view type
 * 1, so holder creation does not depend on viewType. When a row is tapped, dispatchClick looks up
 * the item at the row's bound position in the current list and passes it to the listener set
 * through setClickListener. With no listener set, a tap has no effect.
 */
package app.adapters;

import app.holders.ProductInfoViewHolder;

import app.ui.binding.ItemProductClickBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.product.Product;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;

public final class ProductClickAdapter extends BaseListAdapter {

    /**
     * Single shared instance of an empty nested class; nothing reads members from it.
     */
    public static final Companion Companion = new Companion(null);

    private final Context context;
    /**
     * Null until setClickListener is called. It is checked on each tap, so it can be set or
     * replaced after rows are bound.
     */
    private Function1 clickListener;

    public ProductClickAdapter(Context context, List<Product> items) {
        super(context, items);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = context;
    }

    /**
     * i is the position the row had when last bound. For example, a row bound at position 2
     * reports getItems().get(2) when tapped.
     */
    private static final void dispatchClick(ProductClickAdapter productClickAdapter, int i, View view) {
        Function1 function1;
        Intrinsics.checkNotNullParameter(productClickAdapter, "this$0");
        if (productClickAdapter.clickListener != null && (function1 = productClickAdapter.clickListener) != null) {
            function1.invoke(productClickAdapter.getItems().get(i));
        }
    }

    public final void setClickListener(Function1<? super Product, kotlin.Unit> function1) {
        this.clickListener = function1;
    }


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Constant for all positions, which keeps a single holder type in the pool.
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ProductInfoViewHolder) {
            ((ProductInfoViewHolder) holder).bind((Product) getItems().get(position), position);
            // setOnClickListener replaces any earlier listener on this recycled view, so a reused
            // row reports its new position.
            holder.itemView.setOnClickListener(view -> dispatchClick(this, position, view));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = this.context;
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        ItemProductClickBinding itemProductBindingInflate = ItemProductClickBinding.inflate(layoutInflaterFrom, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemProductBindingInflate, "inflate(...)");
        return new ProductInfoViewHolder(context, itemProductBindingInflate);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
