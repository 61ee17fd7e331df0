/*
 * Shows a list of ProductCamera360Model rows in a RecyclerView. Each row is inflated from
 * ItemCamera360Binding into a Camera360InfoViewHolder and bound with its item, its position and
 * the adapter's title. Every position reports view type 1, so only one holder kind is created. A
 * tap on a row goes through dispatchClick to the listener set with setClickListener, which
 * receives the item at the tapped position. While no listener is set, taps do nothing.
 */
package app.adapters;

import app.holders.Camera360InfoViewHolder;

import app.ui.binding.ItemCamera360Binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.product.ProductCamera360Model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;

public final class Camera360Adapter2 extends BaseListAdapter {

    public static final Companion Companion = new Companion(null);

    private final Context context;

    /**
     * Passed to every bind call without a null check, so rows may be bound with a null title.
     */
    private final String title;
    /**
     * Null until setClickListener is called. It is read at tap time, so a listener set after
     * binding still gets taps from rows already on screen.
     */
    private Function1 clickListener;

    public Camera360Adapter2(Context context, List<ProductCamera360Model> items, String title) {
        super(context, items);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = context;
        this.title = title;
    }

    /**
     * Uses the position captured when the row was last bound and reads the list at the moment of
     * the tap. For example, a row bound at position 3 reports getItems().get(3).
     */
    private static final void dispatchClick(Camera360Adapter2 adapter, int position, View view) {
        Function1 function1;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        if (adapter.clickListener != null && (function1 = adapter.clickListener) != null) {
            function1.invoke(adapter.getItems().get(position));
        }
    }

    public final void setClickListener(Function1<? super ProductCamera360Model, kotlin.Unit> function1) {
        this.clickListener = function1;
    }


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Returns the same value for every position, and onCreateViewHolder never reads viewType.
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound and get no click handler.
        if (holder instanceof Camera360InfoViewHolder) {
            ((Camera360InfoViewHolder) holder).bind((ProductCamera360Model) getItems().get(position), position, title);
            holder.itemView.setOnClickListener(view -> dispatchClick(this, position, view));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = this.context;
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        ItemCamera360Binding itemProductBindingInflate = ItemCamera360Binding.inflate(layoutInflaterFrom, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemProductBindingInflate, "inflate(...)");
        // The binding was inflated with attachToRoot false, because RecyclerView attaches the row
        // view itself.
        return new Camera360InfoViewHolder(context, itemProductBindingInflate);
    }

    /**
     * Holds no members. The public constructor taking a marker only delegates to the private one,
     * and the single instance lives in the static Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
