/*
 * Wraps a layout of two buttons and two labels under a ConstraintLayout root. inflate creates the
 * tree and defers to bind, which checks the four children in a fixed order (first button, first
 * label, second button, second label) and builds the binding only when all are present; otherwise
 * it throws naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class DualButtonBinding implements ViewBinding {
    public final Button firstButton;
    public final TextView firstLabel;
    public final Button secondButton;
    public final TextView secondLabel;
    private final ConstraintLayout rootLayout;

    /**
     * Two Button and two TextView parameters sit side by side, so the compiler cannot catch
     * swapped arguments; bind's call must keep this order.
     */
    private DualButtonBinding(ConstraintLayout rootLayout, Button firstButton, TextView firstLabel, Button secondButton, TextView secondLabel) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.firstLabel = firstLabel;
        this.secondButton = secondButton;
        this.secondLabel = secondLabel;
    }

    public static DualButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the returned view has no parent yet and the caller must add
        // it; the parent argument still supplies its layout params.
        View view = inflater.inflate(LayoutIds.dualButton, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DualButtonBinding bind(View rootView) {
        int fieldId = ResourceIds.dualFirstButtonId;
        Button firstButton = (Button) ViewBindings.findChildViewById(rootView, fieldId);
        if (firstButton != null) {
            fieldId = ResourceIds.dualFirstLabelId;
            TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
            if (firstLabel != null) {
                fieldId = ResourceIds.dualSecondButtonId;
                Button secondButton = (Button) ViewBindings.findChildViewById(rootView, fieldId);
                if (secondButton != null) {
                    fieldId = ResourceIds.dualSecondLabelId;
                    TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
                    if (secondLabel != null) {
                        // The cast assumes the layout root is a ConstraintLayout; a different root
                        // class makes bind throw ClassCastException only after all four children
                        // were found.
                        return new DualButtonBinding((ConstraintLayout) rootView, firstButton, firstLabel, secondButton, secondLabel);
                    }
                }
            }
        }
        // Reached from any failed check; fieldId is the ID that just returned null, which
        // getResourceName turns into a readable name, throwing Resources.NotFoundException if the
        // ID is unknown.
        String missingId = rootView.getResources().getResourceName(fieldId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
