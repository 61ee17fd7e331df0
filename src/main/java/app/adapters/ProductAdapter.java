package app.adapters;

import app.holders.ProductDescriptionViewHolder;

import app.ui.binding.ItemProductBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.product.Product;

import java.util.List;

public final class ProductAdapter extends BaseListAdapter {

    private final Context context;

    /**
     * Starts with the list from G9.m_2.g(); the real content arrives through replaceItems.
     */
    public ProductAdapter(Context context) {
        super(context, G9.m_2.g());
        R9.m_2.g(context, "context");
        this.context = context;
    }

    /**
     * Swaps the whole list and redraws every row. setItems must run first so the rebind reads the
     * new list.
     */
    public final void replaceItems(List<Product> items) {
        R9.m_2.g(items, "items");
        setItems(items);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        R9.m_2.g(holder, "holder");
        // Holders of any other type are left unbound.
        if (holder instanceof ProductDescriptionViewHolder) {
            ((ProductDescriptionViewHolder) holder).bind((Product) getItems().get(position));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        R9.m_2.g(parent, "parent");
        Context context = this.context;
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row view to parent itself.
        ItemProductBinding itemProductBindingInflate = ItemProductBinding.inflate(layoutInflaterFrom, parent, false);
        R9.m_2.f(itemProductBindingInflate, "inflate(...)");
        return new ProductDescriptionViewHolder(context, itemProductBindingInflate);
    }
}
