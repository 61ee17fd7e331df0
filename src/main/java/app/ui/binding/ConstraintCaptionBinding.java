/*
 * Holds typed references to the four child views of the caption layout, whose root is a
 * ConstraintLayout, so callers use fields instead of repeated ID lookups. Callers either inflate
 * the layout through inflate, which passes the new root to bind, or call bind on a root they
 * already have. bind checks each child in turn and builds an instance only when all four are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ConstraintCaptionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout actionLayout;
    public final TextView captionText;

    private ConstraintCaptionBinding(ConstraintLayout rootView,
                                     TextView titleText,
                                     TextView subtitleText,
                                     ConstraintLayout actionLayout,
                                     TextView captionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
        this.captionText = captionText;
    }

    /** Binds the child views of an inflated root view; throws if a required child is missing. */
    public static ConstraintCaptionBinding bind(@NonNull View root) {
        // id is set before each lookup, so when a lookup returns null it still holds the ID that
        // failed, and the throw after the nested checks names that exact view; the checks stop at
        // the first missing child.
        int id = ResourceIds.captionTitle;
        TextView title = (TextView) ViewBindings.findChildViewById(root, id);
        if (title != null) {
            id = ResourceIds.captionSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitle != null) {
                id = ResourceIds.captionAction;
                ConstraintLayout action = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                if (action != null) {
                    id = ResourceIds.captionText;
                    TextView caption = (TextView) ViewBindings.findChildViewById(root, id);
                    if (caption != null) {
                        // The root is cast only after every child is found, so a root of another
                        // class fails here with ClassCastException rather than with the
                        // missing-view error.
                        return new ConstraintCaptionBinding((ConstraintLayout) root, title, subtitle, action, caption);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ConstraintCaptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, not the parent, and that
        // root is what bind needs. When attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(LayoutIds.constraintCaption, parent, false);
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
