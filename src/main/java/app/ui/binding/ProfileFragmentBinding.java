/*
 * Binds the LayoutIds.profileFragment layout, whose root is a ConstraintLayout. Its typed fields
 * cover a header, a refresh container, texts, empty-state and content areas, a list, a toolbar and
 * an icon. inflate builds the view tree and passes its root to bind, which resolves every child id
 * in a fixed order. The view under ResourceIds.contentSummary is handed to HeaderBinding2.bind, so
 * the nested header can also fail and throw from inside this call. Any missing id ends in a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ProfileFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Nested binding for the included header. Its titleText and subtitleText are separate from
     * this class's own titleText, which comes from ResourceIds.profileTitle.
     */
    @NonNull
    public final HeaderBinding2 summaryBinding;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    /**
     * Found under ResourceIds.contentList, the same id ScrollableContentBinding uses for its list,
     * so both layouts need a RecyclerView under that id for bind to succeed.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final ImageView iconView;

    private ProfileFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout headerLayout, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull HeaderBinding2 summaryBinding, @NonNull TextView primaryText,
            @NonNull TextView secondaryText, @NonNull LinearLayout emptyLayout,
            @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
            @NonNull TextView countText, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout toolbarLayout, @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.refreshLayout = refreshLayout;
        this.summaryBinding = summaryBinding;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.countText = countText;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the ConstraintLayout root, not the parent. The
        // parent, when given, supplies layout params and must be non-null if attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.profileFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            id = ResourceIds.profileHeader;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ResourceIds.profileRefresh;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The include is located and checked first, so an absent include is reported as
            // contentSummary. If the include exists but lacks its title or subtitle,
            // HeaderBinding2.bind throws instead, naming summaryTitle or summarySubtitle.
            id = ResourceIds.contentSummary;
            View summaryView = ViewBindings.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingId;
            }
            // Binding the header before the remaining lookups means a broken header fails before
            // primaryText and the later ids are checked.
            HeaderBinding2 summaryBinding = HeaderBinding2.bind(summaryView);

            id = ResourceIds.profilePrimaryText;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ResourceIds.profileSecondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = ResourceIds.profileEmpty;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = ResourceIds.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.profileTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.profileCount;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ResourceIds.contentList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.profileToolbar;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = ResourceIds.profileIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
            // passes every lookup and then throws ClassCastException.
            return new ProfileFragmentBinding((ConstraintLayout) rootView, headerLayout,
                    refreshLayout, summaryBinding, primaryText, secondaryText, emptyLayout,
                    contentLayout, titleText, countText, recyclerView, toolbarLayout, iconView);
        }
        // For example, a layout without ResourceIds.profileIcon, the last lookup, still runs all
        // eleven earlier checks before reaching this line with id set to profileIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
