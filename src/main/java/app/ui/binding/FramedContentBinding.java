/*
 * Binds a ConstraintLayout screen holding two frames, a Space and an included tab bar. Either
 * inflate overload produces the view and calls bind, which finds the overlay frame, then the
 * include, which it binds further through TabBarBinding, then the spacer and footer frame. The
 * nested binding is stored as a field so callers reach the tab bar's views through toolbarInclude.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class FramedContentBinding implements ViewBinding {
    public final FrameLayout footerFrame;
    public final FrameLayout overlayFrame;
    public final Space spacer;
    /**
     * Holds the nested binding built by TabBarBinding.bind, not the raw include view.
     */
    public final TabBarBinding toolbarInclude;
    private final ConstraintLayout rootLayout;

    private FramedContentBinding(
        ConstraintLayout rootLayout,
        FrameLayout overlayFrame,
        TabBarBinding toolbarInclude,
        Space spacer,
        FrameLayout footerFrame
    ) {
        this.rootLayout = rootLayout;
        this.overlayFrame = overlayFrame;
        this.toolbarInclude = toolbarInclude;
        this.spacer = spacer;
        this.footerFrame = footerFrame;
    }

    public static FramedContentBinding inflate(LayoutInflater inflater) {
        // Null parent with no attach: the view is built without a parent's layout params and is
        // not added anywhere.
        return inflate(inflater, null, false);
    }

    public static FramedContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.framedContent, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FramedContentBinding bind(View rootView) {
        int fieldId = ResourceIds.framedOverlayFrameId;
        FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, fieldId);
        if (overlayFrame != null) {
            fieldId = ResourceIds.framedToolbarIncludeId;
            // Found as a plain View and handed to TabBarBinding.bind. A child missing
            // inside the include is reported by that bind, not by the message below.
            View toolbarInclude = ViewBindings.findChildViewById(rootView, fieldId);
            if (toolbarInclude != null) {
                // Runs before the spacer and footer lookups, so any exception it throws comes
                // ahead of a missing-view error for those later IDs.
                TabBarBinding toolbarBinding = TabBarBinding.bind(toolbarInclude);
                fieldId = ResourceIds.framedSpacerId;
                Space spacer = (Space) ViewBindings.findChildViewById(rootView, fieldId);
                if (spacer != null) {
                    fieldId = ResourceIds.framedFooterFrameId;
                    FrameLayout footerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, fieldId);
                    if (footerFrame != null) {
                        return new FramedContentBinding((ConstraintLayout) rootView, overlayFrame, toolbarBinding, spacer, footerFrame);
                    }
                }
            }
        }
        // fieldId names the outer view that was absent: overlay frame, include, spacer or footer
        // frame, whichever check failed first.
        String missingId = rootView.getResources().getResourceName(fieldId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
