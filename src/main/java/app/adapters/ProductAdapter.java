/*
 * Displays Product rows for reading only, with no click handling attached. The adapter starts
 * empty, and replaceItems swaps in a new list and asks the RecyclerView to redraw. Each row is an
 * ItemProductBinding wrapped in a ProductDescriptionViewHolder and bound with the Product at its
 * position.
 */
package app.adapters;

import app.holders.ProductDescriptionViewHolder;

import app.ui.binding.ItemProductBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.product.Product;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ProductAdapter extends BaseListAdapter {

    private final Context context;

    /**
     * Starts with the list from CollectionsKt.emptyList(); the real content arrives through replaceItems.
     */
    public ProductAdapter(Context context) {
        super(context, CollectionsKt.emptyList());
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void replaceItems(List<Product> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Must run before the notify call so that rebinding reads the new list.
        setItems(items);
        // Signals a full refresh rather than per-item changes. Every visible row rebinds, and no
        // item change animations are run.
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Any other holder type is skipped silently.
        if (holder instanceof ProductDescriptionViewHolder) {
            ((ProductDescriptionViewHolder) holder).bind((Product) getItems().get(position));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = this.context;
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        ItemProductBinding itemProductBindingInflate = ItemProductBinding.inflate(layoutInflaterFrom, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemProductBindingInflate, "inflate(...)");
        return new ProductDescriptionViewHolder(context, itemProductBindingInflate);
    }
}
