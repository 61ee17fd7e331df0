/*
 * Binds an already inflated view with a ConstraintLayout root holding three TextViews and a
 * ProgressBar; there is no inflate method, so the caller supplies the view. bind looks the four
 * children up in order and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LoadingProgressBinding implements ViewBinding {
    /**
     * Not a separate child: bind passes the root itself here, so innerLayout and getRoot return
     * the same object.
     */
    public final ConstraintLayout innerLayout;
    public final TextView firstText;
    public final ProgressBar progressBar;
    public final TextView secondText;
    public final TextView thirdText;
    private final ConstraintLayout rootLayout;

    /**
     * Parameters are ordered first, second, progress, third, unlike the field declarations; the
     * three TextView arguments can be swapped without a compile error.
     */
    private LoadingProgressBinding(ConstraintLayout rootLayout, TextView firstText, TextView secondText, ProgressBar progressBar, TextView thirdText, ConstraintLayout innerLayout) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.progressBar = progressBar;
        this.thirdText = thirdText;
        this.innerLayout = innerLayout;
    }

    public static LoadingProgressBinding bind(View rootView) {
        int fieldId = ResourceIds.loadingFirstTextId;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
        if (firstText != null) {
            fieldId = ResourceIds.loadingSecondTextId;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
            if (secondText != null) {
                fieldId = ResourceIds.loadingProgressBarId;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, fieldId);
                if (progressBar != null) {
                    fieldId = ResourceIds.loadingThirdTextId;
                    TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
                    if (thirdText != null) {
                        // The cast happens only after all four children are found, so a root of
                        // another class fails with ClassCastException rather than the missing-view
                        // message.
                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                        return new LoadingProgressBinding(rootLayout, firstText, secondText, progressBar, thirdText, (ConstraintLayout) rootView);
                    }
                }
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
