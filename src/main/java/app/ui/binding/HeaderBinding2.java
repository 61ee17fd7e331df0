/*
 * Binds a header layout whose root is a LinearLayout holding a title and a subtitle TextView. The
 * class has no inflate method and a private constructor, so it is built only by passing an
 * existing view to bind. ProfileFragmentBinding and ScrollableContentBinding do this for their
 * ResourceIds.contentSummary sub-view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class HeaderBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private HeaderBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding2 bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            // contentLayout is the root itself, so it needs no lookup or null check, and id stays
            // unset until the title lookup. The cast throws ClassCastException if the root is not
            // a LinearLayout.
            LinearLayout contentLayout = (LinearLayout) rootView;


            id = ResourceIds.summaryTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.summarySubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The same root object fills both rootView and contentLayout, so getRoot() and
            // contentLayout refer to one view.
            return new HeaderBinding2((LinearLayout) rootView, contentLayout, titleText,
                    subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
