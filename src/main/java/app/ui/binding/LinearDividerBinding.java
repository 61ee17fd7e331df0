/*
 * Binds a LinearLayout root that holds one divider view, exposing the root both as contentLayout
 * and through getRoot. bind is the single construction path, and inflate creates the layout and
 * delegates to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class LinearDividerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout contentLayout;
    public final View dividerView;

    private LinearDividerBinding(LinearLayout rootView, LinearLayout contentLayout, View dividerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
    }

    /** Binds the child views of an inflated root view; throws if a required child is missing. */
    public static LinearDividerBinding bind(@NonNull View root) {
        // The cast comes before the lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before the divider is checked.
        LinearLayout content = (LinearLayout) root;
        int dividerId = ResourceIds.linearDividerLine;
        View divider = ViewBindings.findChildViewById(root, dividerId);
        // There is only one required child, so a single guard covers it, and the error names
        // dividerId.
        if (divider == null) {
            String missingId = root.getResources().getResourceName(dividerId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LinearDividerBinding(content, content, divider);
    }

    public static LinearDividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root for bind; addView then needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.linearDivider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
