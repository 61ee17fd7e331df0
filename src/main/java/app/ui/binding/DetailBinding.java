/*
 * Wraps an inflated detail layout whose root is a LinearLayout. It holds direct, typed references
 * to twenty child views and two nested bindings for included sub-layouts. inflate turns
 * LayoutIds.detail into a view tree and hands its root to bind. bind looks up each required id in
 * a fixed order, builds the nested bindings from the emptyState and errorState sub-views, and
 * calls the private constructor only after every lookup has succeeded. If a view is absent, bind
 * throws a NullPointerException naming that view's resource, so an instance never holds a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class DetailBinding implements ViewBinding {
    /**
     * The inflated root. It is private, so callers reach it only through getRoot, which returns it
     * typed as LinearLayout rather than as a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final FrameLayout thirdFrame;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final ImageView fifthImage;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ImageView sixthImage;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Built over the view found under ResourceIds.emptyState. Lookups inside that sub-layout
     * happen in ProgressFrameBinding2.bind, which bind below calls.
     */
    @NonNull
    public final ProgressFrameBinding2 emptyBinding;

    /**
     * Built by ToolbarBinding.bind over the view found under ResourceIds.errorState.
     * RecyclerFragmentBinding resolves the same id pair in the same way.
     */
    @NonNull
    public final ToolbarBinding errorBinding;

    /**
     * Reached only from bind, after all lookups have succeeded. The parameter order must match the
     * argument order of the single call in bind. Several parameters share a type, such as the six
     * ImageViews, so a swapped pair would still compile and silently bind the wrong views.
     */
    private DetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull TextView titleText,
            @NonNull ImageView thirdImage, @NonNull Button actionButton, @NonNull View divider,
            @NonNull TextView subtitleText, @NonNull FrameLayout firstFrame,
            @NonNull FrameLayout secondFrame, @NonNull LinearLayout firstRow,
            @NonNull FrameLayout thirdFrame, @NonNull LinearLayout secondRow,
            @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
            @NonNull TextView captionText, @NonNull ImageView sixthImage, @NonNull View separator,
            @NonNull TextView leftText, @NonNull TextView rightText,
            @NonNull RecyclerView recyclerView, @NonNull ProgressFrameBinding2 emptyBinding,
            @NonNull ToolbarBinding errorBinding) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.thirdImage = thirdImage;
        this.actionButton = actionButton;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.firstRow = firstRow;
        this.thirdFrame = thirdFrame;
        this.secondRow = secondRow;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.captionText = captionText;
        this.sixthImage = sixthImage;
        this.separator = separator;
        this.leftText = leftText;
        this.rightText = rightText;
        this.recyclerView = recyclerView;
        this.emptyBinding = emptyBinding;
        this.errorBinding = errorBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent. The root is inflated without parent layout params and is
     * not attached anywhere; the caller must add getRoot() to the hierarchy itself.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so LayoutInflater returns the new layout root
        // rather than the parent. The parent, if given, only supplies layout params. Passing true
        // here would make bind receive the parent and cast the wrong view.
        View root = inflater.inflate(LayoutIds.detail, parent, false);
        // Attaching is done by hand after inflation, which needs a non-null parent whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: lookups run in field order and stop at the first absent view, so only that one
     * is reported even if later ones are also missing. A view that is present but of another class
     * does not take the missing path; the typed assignment from findChildViewById throws
     * ClassCastException instead.
     */
    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        // The labelled block has a single normal exit, the return at its end; every break jumps
        // past it to the exception code below.
        missingId: {
            id = ResourceIds.detailFirstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = ResourceIds.detailSecondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = ResourceIds.detailTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.detailThirdImage;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = ResourceIds.detailAction;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.detailDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.detailSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.detailFirstFrame;
            FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = ResourceIds.detailSecondFrame;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            id = ResourceIds.detailFirstRow;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = ResourceIds.detailThirdFrame;
            FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
            if (thirdFrame == null) {
                break missingId;
            }

            id = ResourceIds.detailSecondRow;
            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = ResourceIds.detailFourthImage;
            ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = ResourceIds.detailFifthImage;
            ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
            if (fifthImage == null) {
                break missingId;
            }

            id = ResourceIds.detailCaption;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = ResourceIds.detailSixthImage;
            ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
            if (sixthImage == null) {
                break missingId;
            }

            id = ResourceIds.detailSeparator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = ResourceIds.detailLeftText;
            TextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }

            id = ResourceIds.detailRightText;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = ResourceIds.detailList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The include's root is checked here first, so a missing include is reported under its
            // own id, emptyState. ProgressFrameBinding2.bind then deals with the views inside it.
            id = ResourceIds.emptyState;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            ProgressFrameBinding2 emptyBinding = ProgressFrameBinding2.bind(emptyLayout);

            id = ResourceIds.errorState;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            ToolbarBinding errorBinding = ToolbarBinding.bind(errorLayout);

            // The root itself is cast rather than looked up, so bind requires a LinearLayout root.
            // Any other root class passes all twenty-two lookups and then throws
            // ClassCastException at this cast.
            return new DetailBinding((LinearLayout) rootView, firstImage, secondImage, titleText,
                    thirdImage, actionButton, divider, subtitleText, firstFrame, secondFrame,
                    firstRow, thirdFrame, secondRow, fourthImage, fifthImage, captionText,
                    sixthImage, separator, leftText, rightText, recyclerView, emptyBinding,
                    errorBinding);
        }
        // Turns the id recorded before the failed lookup into its resource name. For example, if
        // no view with ResourceIds.detailTitle exists, id holds that value, and the message ends
        // with that resource's name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
