/*
 * Combines two nested bindings under a RelativeLayout root: a ProgressFrameBinding for the view
 * with ID progressFrameContainer and a ToolbarBinding for the toolbar. bind finds each view, binds
 * it immediately, and then builds the instance; inflate creates the layout and runs bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class RelativeProgressBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ProgressFrameBinding progressBinding;
    public final ToolbarBinding nestedBinding;

    private RelativeProgressBinding(RelativeLayout rootView,
                                    ProgressFrameBinding progressBinding,
                                    ToolbarBinding nestedBinding) {
        this.rootView = rootView;
        this.progressBinding = progressBinding;
        this.nestedBinding = nestedBinding;
    }

    /** Binds the child views of an inflated root view; throws if a required child is missing. */
    public static RelativeProgressBinding bind(@NonNull View root) {
        int id = ResourceIds.progressFrameContainer;
        View progressView = ViewBindings.findChildViewById(root, id);
        if (progressView != null) {
            // The progress view is bound before the toolbar is searched, so an error from
            // ProgressFrameBinding.bind reaches the caller even when the toolbar is also missing.
            ProgressFrameBinding progressBinding = ProgressFrameBinding.bind(progressView);
            id = ResourceIds.toolbar;
            View nestedView = ViewBindings.findChildViewById(root, id);
            if (nestedView != null) {
                ToolbarBinding nestedBinding = ToolbarBinding.bind(nestedView);
                return new RelativeProgressBinding((RelativeLayout) root, progressBinding, nestedBinding);
            }
        }
        // Reached only when one of the two lookups returns null; id is then progressFrameContainer
        // or toolbar, matching the lookup that failed.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RelativeProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root for bind; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(LayoutIds.relativeProgress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
