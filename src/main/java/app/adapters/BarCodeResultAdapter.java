/*
 * Lists BarCodeResultModel entries in a RecyclerView, each shown by a BarCodeHolder inflated from
 * ItemBarCodeBinding with the parent's context. onBindViewHolder casts every holder to
 * BarCodeHolder and delegates to bindItem. bindItem gives the holder the current optional click
 * listener and then the model. The item list is fixed at construction, and the adapter has no
 * method to replace it.
 */
package app.adapters;

import app.holders.BarCodeHolder;

import app.ui.binding.ItemBarCodeBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.camera.BarCodeResultModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BarCodeResultAdapter extends RecyclerView.Adapter {
    @NotNull
    private final List items;
    @Nullable
    private Function1 clickListener;

    public BarCodeResultAdapter(@NotNull List items) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    public void bindItem(@NotNull BarCodeHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setClickListener(this.clickListener);
        // The model is chosen by the holder's adapter position; the position parameter is not read
        // here.
        holder.bind((BarCodeResultModel)this.items.get(holder.getAdapterPosition()));
    }

    @NotNull
    @Override
    public BarCodeHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemBarCodeBinding binding = ItemBarCodeBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new BarCodeHolder(context, binding);
    }

    public final void setClickListener(@Nullable Function1 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder, which creates only BarCodeHolder instances.
        bindItem((BarCodeHolder) holder, position);
    }
}
