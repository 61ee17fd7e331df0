/*
 * Shows a list of strings, one CameraNameHolder per row inflated from LabelRowBinding. This
 * adapter extends RecyclerView.Adapter directly, keeps its own list and counts rows from it. Click
 * handling is delegated: each bind passes the current listener to the holder along with the
 * string.
 */
package app.adapters;

import app.holders.CameraNameHolder;

import app.ui.binding.LabelRowBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class TextListAdapter extends RecyclerView.Adapter {

    /**
     * Replaced whole by setItems. Both getItemCount and onBindViewHolder read it.
     */
    private List<String> items;
    private final Context context;
    private Function1 clickListener;

    public TextListAdapter(Context context, List<String> items) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = context;
        this.items = items;
    }


    /**
     * Assigns before notifying so the refresh sees the new list. An empty list leaves zero rows.
     */
    public final void setItems(List<String> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        notifyDataSetChanged();
    }

    public final void setClickListener(Function1<? super String, kotlin.Unit> function1) {
        this.clickListener = function1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof CameraNameHolder) {
            CameraNameHolder cameraNameHolder = (CameraNameHolder) holder;
            // Set on every bind, so a listener changed after rows appear reaches a row only when
            // it is next bound. A null listener is handed on as is.
            cameraNameHolder.setClickListener(this.clickListener);
            // The holder gets the listener before the name.
            cameraNameHolder.bindName(items.get(position));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = this.context;
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        LabelRowBinding labelRowBindingInflate = LabelRowBinding.inflate(layoutInflaterFrom, parent, false);
        Intrinsics.checkNotNullExpressionValue(labelRowBindingInflate, "inflate(...)");
        return new CameraNameHolder(context, labelRowBindingInflate);
    }
}
