/*
 * Lists VinModel entries in a RecyclerView, each shown by a VinHolder on a ProfileCardBinding
 * layout inflated with the parent's context. onBindViewHolder casts to VinHolder and calls
 * bindItem. bindItem gives the holder the current click listener and then binds the model at the
 * holder's adapter position. getItems returns the same list object the adapter reads, so changes
 * made through it appear only after the caller notifies the adapter.
 */
package app.adapters;

import app.holders.VinHolder;

import app.ui.binding.ProfileCardBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.vin.VinModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VinAdapter extends RecyclerView.Adapter {
    @NotNull
    private final List items;
    @Nullable
    private Function1 clickListener;

    public VinAdapter(@NotNull List items) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @NotNull
    public final List<VinModel> getItems() {
        return this.items;
    }

    public void bindItem(@NotNull VinHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Set on every bind, so a listener assigned later reaches each row as that row is bound
        // again.
        holder.setClickListener(this.clickListener);
        // The model is chosen by the holder's adapter position; the position parameter is not
        // read.
        holder.bind((VinModel)this.items.get(holder.getAdapterPosition()));
    }

    @NotNull
    @Override
    public VinHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        VinHolder.VinHolderCompanion companion = VinHolder.Companion;
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ProfileCardBinding binding = ProfileCardBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new VinHolder(context, binding);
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
        bindItem((VinHolder) holder, position);
    }
}
