/*
 * Binds the LayoutIds.recyclerFragment layout, whose root is a RelativeLayout, to a list, its
 * swipe-refresh container, and two nested bindings for the emptyState and errorState includes.
 * inflate creates the views and calls bind. bind looks the four ids up in order, builds the nested
 * bindings from the two include roots, and throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class RecyclerFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ProgressFrameBinding2 emptyBinding;

    @NonNull
    public final ToolbarBinding errorBinding;

    private RecyclerFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull ProgressFrameBinding2 emptyBinding, @NonNull ToolbarBinding errorBinding) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyBinding = emptyBinding;
        this.errorBinding = errorBinding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root has no layout params from a parent
     * until the caller adds it somewhere.
     */
    @NonNull
    public static RecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recyclerFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            id = ResourceIds.recyclerList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.recyclerRefresh;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Uses the same emptyState and errorState ids and nested binding types as
            // DetailBinding, so both layouts carry the same two includes.
            id = ResourceIds.emptyState;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            ProgressFrameBinding2 emptyBinding = ProgressFrameBinding2.bind(emptyLayout);

            id = ResourceIds.errorState;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            // Runs only after the include root is known to exist. Any further checks on the
            // include's contents happen inside ToolbarBinding.bind rather than in this block.
            ToolbarBinding errorBinding = ToolbarBinding.bind(errorLayout);

            // The root is cast to RelativeLayout only after all four lookups succeed.
            return new RecyclerFragmentBinding((RelativeLayout) rootView, recyclerView,
                    refreshLayout, emptyBinding, errorBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
