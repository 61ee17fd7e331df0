/*
 * Binds a LinearLayout root with three TextViews, looked up first, second, third, and exposes them
 * as public fields. inflate builds the layout from its resource and calls bind, and a caller that
 * already holds an inflated root can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class LinearTextTripleBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    private LinearTextTripleBinding(LinearLayout rootView,
                                    TextView firstText,
                                    TextView secondText,
                                    TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /** Binds the child views of an inflated root view; throws if a required child is missing. */
    public static LinearTextTripleBinding bind(@NonNull View root) {
        // Each lookup sets id first. If the second TextView is absent, the checks stop there, id
        // equals tripleSecondText when the error is built, and the third view is never searched.
        int id = ResourceIds.tripleFirstText;
        TextView first = (TextView) ViewBindings.findChildViewById(root, id);
        if (first != null) {
            id = ResourceIds.tripleSecondText;
            TextView second = (TextView) ViewBindings.findChildViewById(root, id);
            if (second != null) {
                id = ResourceIds.tripleThirdText;
                TextView third = (TextView) ViewBindings.findChildViewById(root, id);
                if (third != null) {
                    // The root is cast only after all three views are found, so a wrong root class
                    // shows up as ClassCastException, not as a missing view.
                    return new LinearTextTripleBinding((LinearLayout) root, first, second, third);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LinearTextTripleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout's root because attachToRoot is false; with
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(LayoutIds.linearTextTriple, parent, false);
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
