/*
 * Binds a ConstraintLayout root that holds a title, a subtitle and a footer ConstraintLayout,
 * checking that each is present in that order before an instance is built. bind is the only way to
 * create an instance, and the caller must already hold the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ConstraintTextPairBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout footerLayout;

    private ConstraintTextPairBinding(ConstraintLayout rootView,
                                      ConstraintLayout contentLayout,
                                      TextView titleText,
                                      TextView subtitleText,
                                      ConstraintLayout footerLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }

    /** Binds the child views of an inflated root view; throws if a required child is missing. */
    public static ConstraintTextPairBinding bind(@NonNull View root) {
        // The root is cast before any lookup, so a root of another class fails with
        // ClassCastException even when all its children are present.
        ConstraintLayout content = (ConstraintLayout) root;
        int id = ResourceIds.textPairTitle;
        TextView title = (TextView) ViewBindings.findChildViewById(root, id);
        if (title != null) {
            id = ResourceIds.textPairSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitle != null) {
                id = ResourceIds.textPairFooter;
                ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                if (footer != null) {
                    // content is passed twice, so contentLayout and the private rootView are the
                    // same object, and contentLayout and getRoot return one view.
                    return new ConstraintTextPairBinding(content, content, title, subtitle, footer);
                }
            }
        }
        // id holds the ID of the first child that came back null, and getResourceName turns it
        // into its full resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
