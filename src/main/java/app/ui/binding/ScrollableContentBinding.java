/*
 * Binds the LayoutIds.scrollableContent layout, whose root is a ConstraintLayout. Its fields cover
 * a nested header binding, an image, content containers, a nested scroll view, a list and a
 * WrapContentableSwipeRefreshLayout. inflate creates the views and passes the root to bind. bind
 * resolves the ids in a fixed order, hands the included header under ResourceIds.contentSummary to
 * HeaderBinding2.bind, and builds the binding only when every lookup succeeds. footerLayout is not
 * looked up but is the root itself, and any missing id ends in a NullPointerException that names
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.ui.widgets.WrapContentableSwipeRefreshLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ScrollableContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Built by HeaderBinding2.bind from the contentSummary include, the same include id and
     * binding type that ProfileFragmentBinding uses.
     */
    @NonNull
    public final HeaderBinding2 headerBinding;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the same ConstraintLayout object as rootView, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final WrapContentableSwipeRefreshLayout refreshLayout;

    private ScrollableContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull HeaderBinding2 headerBinding, @NonNull ImageView imageView,
            @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout innerLayout,
            @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout footerLayout,
            @NonNull WrapContentableSwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.innerLayout = innerLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollableContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view as the ConstraintLayout root that bind expects.
        // Attaching is then done by addView, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.scrollableContent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollableContentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            id = ResourceIds.contentSummary;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header is bound first, so a header include missing its title or subtitle fails
            // here, before the image and later views are checked.
            HeaderBinding2 headerBinding = HeaderBinding2.bind(headerView);

            id = ResourceIds.contentImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.contentInner;
            ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = ResourceIds.contentScroll;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.contentList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Taking the root as footerLayout leaves id at contentList. For a non-ConstraintLayout
            // root, the ClassCastException here comes before the contentRefresh lookup runs.
            ConstraintLayout footerLayout = (ConstraintLayout) rootView;

            id = ResourceIds.contentRefresh;
            // The refresh container is found last, so a layout missing both contentScroll and
            // contentRefresh reports contentScroll.
            WrapContentableSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new ScrollableContentBinding((ConstraintLayout) rootView, headerBinding,
                    imageView, contentLayout, innerLayout, scrollView, recyclerView, footerLayout,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
