/*
 * Binds the divider row layout: a ConstraintLayout root holding a line view and a caption
 * TextView, both exposed as public fields. bind looks up the line first and the caption second,
 * and inflate creates the row and passes its root to bind.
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

public final class ConstraintDividerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final View dividerView;
    public final TextView captionText;

    private ConstraintDividerBinding(ConstraintLayout rootView,
                                     View dividerView,
                                     TextView captionText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.captionText = captionText;
    }

    /** Binds the child views of an inflated root view; throws if a required child is missing. */
    public static ConstraintDividerBinding bind(@NonNull View root) {
        // The line is kept as a plain View, so any view class works at this ID; only the caption
        // is cast and must be a TextView.
        int id = ResourceIds.dividerRowLine;
        View divider = ViewBindings.findChildViewById(root, id);
        if (divider != null) {
            id = ResourceIds.dividerRowCaption;
            TextView caption = (TextView) ViewBindings.findChildViewById(root, id);
            if (caption != null) {
                return new ConstraintDividerBinding((ConstraintLayout) root, divider, caption);
            }
        }
        // Reached only when a lookup returns null; id then names the line or the caption,
        // whichever was checked last.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ConstraintDividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the row root; attachment, when requested,
        // happens through addView, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.constraintDivider, parent, false);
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
