/*
 * Binds the LayoutIds.swipeRecycler layout, whose root is itself a SwipeRefreshLayout wrapping a
 * list. inflate creates the views, and bind looks up only the RecyclerView, reusing the root as
 * refreshLayout. If the list is absent, bind throws a NullPointerException that names
 * swipeRecyclerList.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class SwipeRecyclerBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The same object as rootView, exposed as a public field under its own name alongside
     * getRoot().
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private SwipeRecyclerBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.swipeRecycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeRecyclerBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            id = ResourceIds.swipeRecyclerList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // No lookup happens here. The cast throws ClassCastException if the root is not a
            // SwipeRefreshLayout, and in that case the list lookup has already succeeded.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            return new SwipeRecyclerBinding((SwipeRefreshLayout) rootView, recyclerView,
                    refreshLayout);
        }
        // Only the list lookup can break out, so on this path id always equals
        // ResourceIds.swipeRecyclerList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
