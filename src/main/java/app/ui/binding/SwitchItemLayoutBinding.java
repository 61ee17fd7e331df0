/*
 * Binds a row layout. inflate builds LayoutIds.switchItemLayout and passes its root to bind, which
 * finds a title TextView, a SwitchCompat and an inner ConstraintLayout by ID. bind takes the root
 * itself as rowLayout and throws a NullPointerException naming the first ID that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class SwitchItemLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView titleText;
    public final SwitchCompat toggleSwitch;
    public final ConstraintLayout rowLayout;
    public final ConstraintLayout innerLayout;

    private SwitchItemLayoutBinding(ConstraintLayout rootView, TextView titleText,
            SwitchCompat toggleSwitch, ConstraintLayout rowLayout, ConstraintLayout innerLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
        this.rowLayout = rowLayout;
        this.innerLayout = innerLayout;
    }

    @NonNull
    public static SwitchItemLayoutBinding bind(@NonNull View view) {
        int id = ResourceIds.switchItemTitleText;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ResourceIds.switchItemToggleSwitch;
            SwitchCompat toggleSwitch = ViewBindings.findChildViewById(view, id);
            if (toggleSwitch != null) {
                // The root is cast rather than searched for, since findChildViewById only looks at
                // children. A root of another type throws ClassCastException here, and this step
                // does not change id.
                ConstraintLayout rowLayout = (ConstraintLayout) view;
                id = ResourceIds.switchItemInnerLayout;
                ConstraintLayout innerLayout = ViewBindings.findChildViewById(view, id);
                if (innerLayout != null) {
                    // rowLayout fills both rootView and rowLayout, so getRoot() and rowLayout
                    // return the same view, while innerLayout is a separate child.
                    return new SwitchItemLayoutBinding(rowLayout, titleText, toggleSwitch,
                            rowLayout, innerLayout);
                }
            }
        }
        // id still holds the constant whose lookup failed; e.g. with the title found but the
        // switch absent, the message names ResourceIds.switchItemToggleSwitch.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SwitchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflated with attachToRoot false so bind receives the layout's own root. When
        // attachToRoot is true, parent must be non-null, and the root is added to it before bind
        // runs.
        View root = inflater.inflate(LayoutIds.switchItemLayout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
