/*
 * Binds a layout whose root is a SwipeRefreshLayout containing one required RecyclerView. bind
 * checks only that child; the root itself is exposed both through getRoot and through the public
 * refreshLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class RefreshableListBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    private final SwipeRefreshLayout rootRefresh;

    /**
     * rootRefresh and refreshLayout receive the same object from bind.
     */
    private RefreshableListBinding(SwipeRefreshLayout rootRefresh, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.rootRefresh = rootRefresh;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public static RefreshableListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false; addView below attaches
        // only on request and then needs a non-null parent.
        View view = inflater.inflate(LayoutIds.refreshableList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RefreshableListBinding bind(View rootView) {
        int fieldId = ResourceIds.refreshableRecyclerViewId;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, fieldId);
        if (recyclerView != null) {
            // Casting the root to SwipeRefreshLayout throws ClassCastException if the layout's
            // root is another class, even though the RecyclerView was found.
            return new RefreshableListBinding((SwipeRefreshLayout) rootView, recyclerView, (SwipeRefreshLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(fieldId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootRefresh;
    }

}
