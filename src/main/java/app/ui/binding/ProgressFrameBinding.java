/*
 * Binds a FrameLayout root that holds a progress bar, three FrameLayouts, a label and an included
 * content layout wrapped in ProgressFrameBinding2. bind checks the six IDs in order, binds the
 * included layout through its own bind, and only then casts the root and builds the instance.
 * Instances come only from bind, which RelativeProgressBinding also calls on the view it finds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ProgressFrameBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ProgressBar progressBar;
    /**
     * frameOne, frameTwo and frameThree map to progressFrameOne, progressFrameContainer and
     * progressFrameThree. frameTwo's ID is the same constant RelativeProgressBinding uses to find
     * the root it passes to this class's bind.
     */
    public final FrameLayout frameOne;
    public final FrameLayout frameTwo;
    public final TextView labelText;
    public final FrameLayout frameThree;
    public final ProgressFrameBinding2 includedBinding;

    private ProgressFrameBinding(FrameLayout rootView,
                                 ProgressBar progressBar,
                                 FrameLayout frameOne,
                                 FrameLayout frameTwo,
                                 TextView labelText,
                                 FrameLayout frameThree,
                                 ProgressFrameBinding2 includedBinding) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.labelText = labelText;
        this.frameThree = frameThree;
        this.includedBinding = includedBinding;
    }

    /** Binds the child views of an inflated root view; throws if a required child is missing. */
    public static ProgressFrameBinding bind(@NonNull View root) {
        int id = ResourceIds.progressFrameBar;
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(root, id);
        if (progress != null) {
            id = ResourceIds.progressFrameOne;
            FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (frameOne != null) {
                id = ResourceIds.progressFrameContainer;
                FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(root, id);
                if (frameTwo != null) {
                    id = ResourceIds.progressFrameLabel;
                    TextView label = (TextView) ViewBindings.findChildViewById(root, id);
                    if (label != null) {
                        id = ResourceIds.progressFrameThree;
                        FrameLayout frameThree = (FrameLayout) ViewBindings.findChildViewById(root, id);
                        if (frameThree != null) {
                            // The included layout is found by progressFrameContent and bound after
                            // the five direct views, so a failure inside
                            // ProgressFrameBinding2.bind can surface only when all of those views
                            // exist.
                            id = ResourceIds.progressFrameContent;
                            View includedView = ViewBindings.findChildViewById(root, id);
                            if (includedView != null) {
                                ProgressFrameBinding2 includedBinding =
                                        ProgressFrameBinding2.bind(includedView);
                                // The root cast runs last, so a root that is not a FrameLayout
                                // fails with ClassCastException after every child and the nested
                                // binding are in place.
                                return new ProgressFrameBinding((FrameLayout) root, progress, frameOne, frameTwo,
                                        label, frameThree, includedBinding);
                            }
                        }
                    }
                }
            }
        }
        // id names the first null lookup. For example, it holds progressFrameLabel when the bar
        // and the first two frames exist but the label does not.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
