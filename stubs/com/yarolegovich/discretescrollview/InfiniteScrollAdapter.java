// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), which the registry does not serve.
package com.yarolegovich.discretescrollview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Repeats the wrapped adapter's items endlessly in both directions; it starts in the middle of a
 * very long virtual list, on the wrapped adapter's first item.
 */
public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private static final int CENTER = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter<T> wrapped;
    private RecyclerView recyclerView;

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any RecyclerView is accepted here, unlike the library, which throws when this adapter is
        // attached to anything other than a DiscreteScrollView; for such a view
        // getRealCurrentPosition takes the first child instead of the centred one.
        this.recyclerView = recyclerView;
        wrapped.onAttachedToRecyclerView(recyclerView);
        if (getRealItemCount() > 0) {
            recyclerView.scrollToPosition(startPosition());
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        return getRealItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    private int getRealItemCount() {
        return wrapped.getItemCount();
    }

    private int getRealPosition(int position) {
        int count = getRealItemCount();
        if (count == 0 || position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        return Math.floorMod(position - startPosition(), count);
    }

    /**
     * Real position of the item now at the centre of the attached view (the first item when
     * nothing is laid out yet).
     */
    public int getRealCurrentPosition() {
        if (getRealItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int current = RecyclerView.NO_POSITION;
        if (recyclerView instanceof DiscreteScrollView) {
            current = ((DiscreteScrollView) recyclerView).getCurrentItem();
        } else if (recyclerView != null && recyclerView.getChildCount() > 0) {
            View first = recyclerView.getChildAt(0);
            current = recyclerView.getChildAdapterPosition(first);
        }
        return current == RecyclerView.NO_POSITION ? 0 : getRealPosition(current);
    }

    private int startPosition() {
        int count = getRealItemCount();
        return CENTER - CENTER % count;
    }
}
