/*
 * Binds a LinearLayout root containing one required Spinner. inflate creates the layout and calls
 * bind; bind returns the binding only when the Spinner is found and otherwise throws with its
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class SpinnerBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    public final Spinner spinner;
    private final LinearLayout rootLayout;

    private SpinnerBinding(LinearLayout rootLayout, LinearLayout contentLayout, Spinner spinner) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.spinner = spinner;
    }

    /**
     * attachToParent true with a null parent makes addView throw.
     */
    public static SpinnerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.spinner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SpinnerBinding bind(View rootView) {
        // Cast before any lookup, so a root of another class fails with ClassCastException before
        // the Spinner is checked.
        LinearLayout contentLayout = (LinearLayout) rootView;
        int fieldId = ResourceIds.spinnerId;
        Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, fieldId);
        if (spinner != null) {
            // The root fills both rootLayout and contentLayout, so those two refer to one view.
            return new SpinnerBinding(contentLayout, contentLayout, spinner);
        }
        String missingId = rootView.getResources().getResourceName(fieldId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
