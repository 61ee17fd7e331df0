/*
 * Lists VideoProductModel items using the same ItemCamera360Binding layout as the 360 camera list,
 * wrapped in a VideoProductHolder. Each row is bound with its item and position and given a click
 * handler. Through dispatchClick, that handler passes the item at the position to the listener
 * from setClickListener. Every position reports view type 1, and onCreateViewHolder ignores
 * viewType.
 */
package app.adapters;

import app.holders.VideoProductHolder;

import app.ui.binding.ItemCamera360Binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.video.VideoProductModel;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class VideoProductAdapter extends BaseListAdapter {

    private final Context context;

    /**
     * Raw Function1: setClickListener accepts any function, which is invoked with the list element
     * as a plain Object.
     */
    private Function1 clickListener;

    public VideoProductAdapter(Context context, List<VideoProductModel> items) {
        super(context, items);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = context;
    }

    private static final void dispatchClick(VideoProductAdapter adapter, int position, View view) {
        Function1 function1;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Does nothing while no listener is set.
        if (adapter.clickListener != null && (function1 = adapter.clickListener) != null) {
            // Reads the list at tap time, using the position captured at bind.
            function1.invoke(adapter.getItems().get(position));
        }
    }

    public final void setClickListener(Function1 function1) {
        this.clickListener = function1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Same value for every row, so all rows share one holder pool.
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof VideoProductHolder) {
            ((VideoProductHolder) holder).bind((VideoProductModel) getItems().get(position), position);
            // Captures the bound position, not the item. The tap looks the item up again in the
            // list.
            holder.itemView.setOnClickListener(view -> dispatchClick(this, position, view));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        VideoProductHolder.VideoProductHolderCompanion companion = VideoProductHolder.Companion;
        Context context = this.context;
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        // Inflated without attaching to the parent, because RecyclerView adds the view when laying
        // out.
        ItemCamera360Binding itemProductBindingInflate = ItemCamera360Binding.inflate(layoutInflaterFrom, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemProductBindingInflate, "inflate(...)");
        return new VideoProductHolder(context, itemProductBindingInflate);
    }

}
