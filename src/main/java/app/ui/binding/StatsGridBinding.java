/*
 * Binds a ConstraintLayout grid made of a title, five ImageViews and a subtitle, all required.
 * bind checks them in that order, title first and subtitle last, and returns an instance only when
 * all seven exist; otherwise it throws a NullPointerException naming the first absent ID. inflate
 * builds the grid from its resource and passes the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class StatsGridBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;
    /**
     * The five icons are separate fields matched one to one with statsGridIconOne through
     * statsGridIconFive, so code that handles them together must name each one.
     */
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final TextView subtitleText;

    private StatsGridBinding(ConstraintLayout rootView,
                             TextView titleText,
                             ImageView iconOne,
                             ImageView iconTwo,
                             ImageView iconThree,
                             ImageView iconFour,
                             ImageView iconFive,
                             TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.subtitleText = subtitleText;
    }

    /** Binds the child views of an inflated root view; throws if a required child is missing. */
    public static StatsGridBinding bind(@NonNull View root) {
        // id is overwritten before each lookup and left unchanged on a null result, so when the
        // throw below runs it always holds the ID whose view was missing.
        int id = ResourceIds.statsGridTitle;
        TextView title = (TextView) ViewBindings.findChildViewById(root, id);
        if (title != null) {
            id = ResourceIds.statsGridIconOne;
            ImageView iconOne = (ImageView) ViewBindings.findChildViewById(root, id);
            if (iconOne != null) {
                id = ResourceIds.statsGridIconTwo;
                ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(root, id);
                if (iconTwo != null) {
                    id = ResourceIds.statsGridIconThree;
                    ImageView iconThree = (ImageView) ViewBindings.findChildViewById(root, id);
                    if (iconThree != null) {
                        id = ResourceIds.statsGridIconFour;
                        ImageView iconFour = (ImageView) ViewBindings.findChildViewById(root, id);
                        if (iconFour != null) {
                            id = ResourceIds.statsGridIconFive;
                            ImageView iconFive = (ImageView) ViewBindings.findChildViewById(root, id);
                            if (iconFive != null) {
                                id = ResourceIds.statsGridSubtitle;
                                TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
                                if (subtitle != null) {
                                    // The root cast runs last, so a root of another class is
                                    // reported as ClassCastException even though every child
                                    // exists.
                                    return new StatsGridBinding((ConstraintLayout) root, title, iconOne, iconTwo,
                                            iconThree, iconFour, iconFive, subtitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: the title and icons one to three are present and icon four is absent. id then
        // equals statsGridIconFour, icon five and the subtitle are never looked up, and the
        // message ends with that ID's resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StatsGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false yields the grid root for bind; with attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(LayoutIds.statsGrid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
