/*
 * Binds an inflated list item whose ConstraintLayout root holds a controls row and a title; only
 * bind is offered, so the caller inflates the view. The root is returned both by getRoot and as
 * contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class SimpleListItemBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final LinearLayout controlsRow;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;

    private SimpleListItemBinding(
        ConstraintLayout rootLayout,
        LinearLayout controlsRow,
        TextView titleText,
        ConstraintLayout contentLayout
    ) {
        this.rootLayout = rootLayout;
        this.controlsRow = controlsRow;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    /**
     * Checks controlsRow then titleText; the message names whichever fails first, so
     * listItemControlsRowId is reported when the row is absent, even if the title is absent too.
     */
    public static SimpleListItemBinding bind(View rootView) {
        int fieldId = ResourceIds.listItemControlsRowId;
        LinearLayout controlsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, fieldId);
        if (controlsRow != null) {
            fieldId = ResourceIds.listItemTitleTextId;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
            if (titleText != null) {
                // Cast only after both children are found; one reference fills both the root and
                // contentLayout slots.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                return new SimpleListItemBinding(rootLayout, controlsRow, titleText, rootLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(fieldId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
