/*
 * Binds a layout whose root is a LinearLayout holding one required ProgressBar. inflate builds it
 * from LayoutIds.progressBarLayout and passes the root to bind, which finds the bar by
 * ResourceIds.progressBar or throws a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ProgressBarLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar progressBar;

    private ProgressBarLayoutBinding(LinearLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ProgressBarLayoutBinding bind(@NonNull View view) {
        int id = ResourceIds.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            // The root is cast rather than looked up, because findChildViewById searches only
            // children; a root of another type throws ClassCastException here.
            return new ProgressBarLayoutBinding((LinearLayout) view, progressBar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProgressBarLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflated unattached so bind gets the layout's root, not parent; attachToRoot true needs
        // a non-null parent.
        View root = inflater.inflate(LayoutIds.progressBarLayout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
