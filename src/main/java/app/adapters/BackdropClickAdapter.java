/*
 * Shows a list of Backdrop items in a RecyclerView, one title row per item, and reports taps to an
 * optional callback. onCreateViewHolder inflates a TextPairBinding row and wraps it in a
 * BackdropTitleHolder. onBindViewHolder fills that holder with the item at the position and
 * attaches a tap handler. The handler reads clickListener only when a tap happens, so
 * setClickListener works whether it is called before or after rows are bound.
 */
package app.adapters;

import app.holders.BackdropTitleHolder;

import app.ui.binding.TextPairBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.product.Backdrop;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BackdropClickAdapter extends BaseListAdapter {
    @NotNull
    private final Context context;
    @Nullable
    private Function1 clickListener;

    public BackdropClickAdapter(@NotNull Context context, @NotNull List items) {
        super(context, items);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = context;
    }

    /**
     * Runs on a row tap. It reads the current clickListener and passes it the item at the position
     * captured when the row was bound. While the listener is null, the tap does nothing.
     */
    private static final void onItemClick$lambda(BackdropClickAdapter this$0, int position, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1 function1 = this$0.clickListener;
        if (function1 != null) {
            function1.invoke(this$0.getItems().get(position));
        }

    }

    @NotNull
    @Override
    public BackdropTitleHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TextPairBinding binding = TextPairBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new BackdropTitleHolder(this.context, binding);
    }

    public final void setClickListener(@Nullable Function1<? super Backdrop, kotlin.Unit> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound and get no tap handler.
        if (holder instanceof BackdropTitleHolder) {
            ((BackdropTitleHolder) holder).bind((Backdrop) this.getItems().get(position), position);
            // Each bind replaces the previous handler on the recycled row, so a tap uses the
            // position from the latest bind.
            holder.itemView.setOnClickListener(view -> onItemClick$lambda(this, position, view));
        }

    }
}
