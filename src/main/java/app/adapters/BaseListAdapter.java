/*
 * Base for list adapters that hold a replaceable item list and report its size as the item count.
 * Subclasses supply holder creation and binding.
 */
package app.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class BaseListAdapter extends RecyclerView.Adapter {
    @NotNull
    private List items;

    public BaseListAdapter(@NotNull Context context, @NotNull List items) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @NotNull
    public final List getItems() {
        return this.items;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so callers must send change
     * notifications themselves, as ProductMediaAdapter.setItems2 does.
     */
    public final void setItems(@NotNull List items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
