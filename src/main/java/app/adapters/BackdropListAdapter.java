/*
 * Shows BackdropHolderModel items as ContentFrameBinding rows held by BackdropHolder, and forwards
 * two optional callbacks to each holder. onBindViewHolder gives the holder the adapter's current
 * click and action listeners before binding the model. A listener set later therefore reaches only
 * rows that are bound after that.
 */
package app.adapters;

import app.holders.BackdropHolder;

import app.ui.binding.ContentFrameBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.viewholder.BackdropHolderModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BackdropListAdapter extends BaseListAdapter {
    @NotNull
    private final Context context;
    @Nullable
    private Function1 clickListener;
    @Nullable
    private Function2 favoriteListener;

    public BackdropListAdapter(@NotNull Context context, @NotNull List items) {
        super(context, items);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = context;
    }

    public final void setClickListener(@Nullable Function1 clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stores the two-argument callback in favoriteListener. onBindViewHolder passes it to each
     * holder as the holder's image listener.
     */
    public final void setActionListener(@Nullable Function2 clickListener) {
        this.favoriteListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof BackdropHolder) {
            BackdropHolder backdropHolder = (BackdropHolder) holder;
            // Both listeners are set on every bind, including null ones, so a recycled holder
            // never keeps callbacks left over from an earlier use.
            backdropHolder.setClickListener(this.clickListener);
            backdropHolder.setImageListener(this.favoriteListener);
            backdropHolder.bind((BackdropHolderModel) this.getItems().get(position));
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ContentFrameBinding binding = ContentFrameBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new BackdropHolder(this.context, binding);
    }
}
