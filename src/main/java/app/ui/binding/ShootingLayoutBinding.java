/*
 * Gives typed access to the views of the shooting layout. inflate builds LayoutIds.shootingLayout,
 * optionally adds it to a parent, and hands the root to bind, which also works on a root inflated
 * elsewhere. bind looks up each required child by ResourceIds constant in a fixed order, takes the
 * root itself by cast, and wraps the control panel in a DualViewFrameBinding. It either returns a
 * binding with every field set or throws a NullPointerException naming the first ID it failed to
 * find. Fields are final, so a binding describes one view tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;
import com.brinedex.ui.widgets.BlurBackgroundView;
import com.brinedex.ui.widgets.ContourBackgroundView;
import com.brinedex.ui.widgets.LockPortraitShootingView;

/**
 * Built only inside bind, because the constructor is private. bind null-checks every lookup before
 * constructing, so code holding an instance can use each view field without checking it.
 */
public final class ShootingLayoutBinding implements ViewBinding {
    /**
     * The same object as contentLayout: bind passes the cast root for both, and getRoot returns
     * it.
     */
    private final ConstraintLayout rootView;
    public final ImageView previewImage;
    public final FrameLayout previewContainer;
    public final BlurBackgroundView blurBackground;
    public final FrameLayout blurContainer;
    public final FrameLayout frameTop;
    public final ImageView imageTop;
    public final FrameLayout frameMiddle;
    public final ContourBackgroundView contourBackground;
    public final TextView titleText;
    public final FrameLayout frameLeft;
    public final ImageView imageLeft;
    public final FrameLayout frameRight;
    public final TextView labelText;
    public final LockPortraitShootingView lockPortraitView;
    public final FrameLayout frameBottom;
    public final ImageView imageBottom;
    public final TextView captionText;
    public final View dividerView;
    /**
     * Not found by ID: this is the root view passed to bind, cast to ConstraintLayout and shared
     * with rootView.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Binding over the sub-tree rooted at the view with ResourceIds.shootingControlPanel; that
     * sub-tree's views are reached through it.
     */
    public final DualViewFrameBinding controlPanel;
    public final View overlayView;
    public final ImageView iconImage;
    public final View touchView;
    public final View shadeView;
    /**
     * Unlike contentLayout, this is a child found by ResourceIds.shootingInnerLayout, so it is a
     * different view from the root.
     */
    public final ConstraintLayout innerLayout;
    public final TextView valueText;
    public final TextView unitText;
    public final ImageView badgeImage;
    /**
     * The last view bind resolves; having it set means every earlier lookup succeeded.
     */
    public final FrameLayout footerLayout;

    /**
     * Stores its arguments and does no checking. Many parameters share a type (several
     * FrameLayouts, ImageViews and TextViews), so a reordering here must be matched in bind's
     * call, or views land in the wrong fields without a compile error.
     */
    private ShootingLayoutBinding(
            ConstraintLayout rootView,
            ImageView previewImage,
            FrameLayout previewContainer,
            BlurBackgroundView blurBackground,
            FrameLayout blurContainer,
            FrameLayout frameTop,
            ImageView imageTop,
            FrameLayout frameMiddle,
            ContourBackgroundView contourBackground,
            TextView titleText,
            FrameLayout frameLeft,
            ImageView imageLeft,
            FrameLayout frameRight,
            TextView labelText,
            LockPortraitShootingView lockPortraitView,
            FrameLayout frameBottom,
            ImageView imageBottom,
            TextView captionText,
            View dividerView,
            ConstraintLayout contentLayout,
            DualViewFrameBinding controlPanel,
            View overlayView,
            ImageView iconImage,
            View touchView,
            View shadeView,
            ConstraintLayout innerLayout,
            TextView valueText,
            TextView unitText,
            ImageView badgeImage,
            FrameLayout footerLayout
    ) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.previewContainer = previewContainer;
        this.blurBackground = blurBackground;
        this.blurContainer = blurContainer;
        this.frameTop = frameTop;
        this.imageTop = imageTop;
        this.frameMiddle = frameMiddle;
        this.contourBackground = contourBackground;
        this.titleText = titleText;
        this.frameLeft = frameLeft;
        this.imageLeft = imageLeft;
        this.frameRight = frameRight;
        this.labelText = labelText;
        this.lockPortraitView = lockPortraitView;
        this.frameBottom = frameBottom;
        this.imageBottom = imageBottom;
        this.captionText = captionText;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.controlPanel = controlPanel;
        this.overlayView = overlayView;
        this.iconImage = iconImage;
        this.touchView = touchView;
        this.shadeView = shadeView;
        this.innerLayout = innerLayout;
        this.valueText = valueText;
        this.unitText = unitText;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
    }

    /**
     * Walks the required children in the written order, nesting one if per success. The first null
     * ends the walk, skips all later lookups, and falls through the closing braces to the throw.
     * view must be a ConstraintLayout because it becomes the root. Each call repeats the full
     * search and returns a new object.
     */
    @NonNull
    public static ShootingLayoutBinding bind(@NonNull View view) {
        // id is set before each lookup and not reset after, so at the throw it holds the ID whose
        // lookup returned null. This one reused variable is what lets a single throw report any of
        // the lookups.
        int id = ResourceIds.shootingPreviewImage;
        // findChildViewById searches view's children and their descendants but never view itself,
        // and returns null when nothing has the ID. The result type comes from the assignment, so
        // a match of the wrong class throws ClassCastException instead of returning null.
        ImageView previewImage = ViewBindings.findChildViewById(view, id);
        if (previewImage != null) {
            id = ResourceIds.shootingPreviewContainer;
            FrameLayout previewContainer = ViewBindings.findChildViewById(view, id);
            if (previewContainer != null) {
                id = ResourceIds.shootingBlurBackground;
                BlurBackgroundView blurBackground = ViewBindings.findChildViewById(view, id);
                if (blurBackground != null) {
                    id = ResourceIds.shootingBlurContainer;
                    FrameLayout blurContainer = ViewBindings.findChildViewById(view, id);
                    if (blurContainer != null) {
                        id = ResourceIds.shootingFrameTop;
                        FrameLayout frameTop = ViewBindings.findChildViewById(view, id);
                        if (frameTop != null) {
                            id = ResourceIds.shootingImageTop;
                            ImageView imageTop = ViewBindings.findChildViewById(view, id);
                            if (imageTop != null) {
                                id = ResourceIds.shootingFrameMiddle;
                                FrameLayout frameMiddle = ViewBindings.findChildViewById(view, id);
                                if (frameMiddle != null) {
                                    id = ResourceIds.shootingContourBackground;
                                    ContourBackgroundView contourBackground = ViewBindings.findChildViewById(view, id);
                                    if (contourBackground != null) {
                                        id = ResourceIds.shootingTitleText;
                                        TextView titleText = ViewBindings.findChildViewById(view, id);
                                        if (titleText != null) {
                                            id = ResourceIds.shootingFrameLeft;
                                            FrameLayout frameLeft = ViewBindings.findChildViewById(view, id);
                                            if (frameLeft != null) {
                                                id = ResourceIds.shootingImageLeft;
                                                ImageView imageLeft = ViewBindings.findChildViewById(view, id);
                                                if (imageLeft != null) {
                                                    id = ResourceIds.shootingFrameRight;
                                                    FrameLayout frameRight = ViewBindings.findChildViewById(view, id);
                                                    if (frameRight != null) {
                                                        id = ResourceIds.shootingLabelText;
                                                        TextView labelText = ViewBindings.findChildViewById(view, id);
                                                        if (labelText != null) {
                                                            id = ResourceIds.shootingLockPortraitView;
                                                            LockPortraitShootingView lockPortraitView = ViewBindings.findChildViewById(view, id);
                                                            if (lockPortraitView != null) {
                                                                id = ResourceIds.shootingFrameBottom;
                                                                FrameLayout frameBottom = ViewBindings.findChildViewById(view, id);
                                                                if (frameBottom != null) {
                                                                    id = ResourceIds.shootingImageBottom;
                                                                    ImageView imageBottom = ViewBindings.findChildViewById(view, id);
                                                                    if (imageBottom != null) {
                                                                        id = ResourceIds.shootingCaptionText;
                                                                        TextView captionText = ViewBindings.findChildViewById(view, id);
                                                                        if (captionText != null) {
                                                                            id = ResourceIds.shootingDividerView;
                                                                            View dividerView = ViewBindings.findChildViewById(view, id);
                                                                            if (dividerView != null) {
                                                                                // The root cannot be found with findChildViewById,
                                                                                // so it is cast here. This step leaves id unchanged
                                                                                // and needs no null check, since view is @NonNull.
                                                                                // If view is not a ConstraintLayout,
                                                                                // ClassCastException is thrown here, after the
                                                                                // lookups above have already run.
                                                                                ConstraintLayout contentLayout = (ConstraintLayout) view;
                                                                                id = ResourceIds.shootingControlPanel;
                                                                                // Fetched as a plain View since only its sub-tree is
                                                                                // wanted; DualViewFrameBinding.bind on the next line
                                                                                // does the lookups inside it.
                                                                                View controlPanelView = ViewBindings.findChildViewById(view, id);
                                                                                if (controlPanelView != null) {
                                                                                    DualViewFrameBinding controlPanel = DualViewFrameBinding.bind(controlPanelView);
                                                                                    id = ResourceIds.shootingOverlayView;
                                                                                    View overlayView = ViewBindings.findChildViewById(view, id);
                                                                                    if (overlayView != null) {
                                                                                        id = ResourceIds.shootingIconImage;
                                                                                        ImageView iconImage = ViewBindings.findChildViewById(view, id);
                                                                                        if (iconImage != null) {
                                                                                            id = ResourceIds.shootingTouchView;
                                                                                            View touchView = ViewBindings.findChildViewById(view, id);
                                                                                            if (touchView != null) {
                                                                                                id = ResourceIds.shootingShadeView;
                                                                                                View shadeView = ViewBindings.findChildViewById(view, id);
                                                                                                if (shadeView != null) {
                                                                                                    // Finds a ConstraintLayout inside the root, distinct
                                                                                                    // from the cast root held in contentLayout; a
                                                                                                    // failure here is reported as
                                                                                                    // ResourceIds.shootingInnerLayout.
                                                                                                    id = ResourceIds.shootingInnerLayout;
                                                                                                    ConstraintLayout innerLayout = ViewBindings.findChildViewById(view, id);
                                                                                                    if (innerLayout != null) {
                                                                                                        id = ResourceIds.shootingValueText;
                                                                                                        TextView valueText = ViewBindings.findChildViewById(view, id);
                                                                                                        if (valueText != null) {
                                                                                                            id = ResourceIds.shootingUnitText;
                                                                                                            TextView unitText = ViewBindings.findChildViewById(view, id);
                                                                                                            if (unitText != null) {
                                                                                                                id = ResourceIds.shootingBadgeImage;
                                                                                                                ImageView badgeImage = ViewBindings.findChildViewById(view, id);
                                                                                                                if (badgeImage != null) {
                                                                                                                    // footerLayout is the last required lookup; only its
                                                                                                                    // success leads to the constructor call.
                                                                                                                    id = ResourceIds.shootingFooterLayout;
                                                                                                                    FrameLayout footerLayout = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (footerLayout != null) {
                                                                                                                        // contentLayout fills both the rootView and
                                                                                                                        // contentLayout parameters, which is why getRoot()
                                                                                                                        // and the public contentLayout field are one object.
                                                                                                                        // innerLayout is a separate, looked-up child.
                                                                                                                        return new ShootingLayoutBinding(
                                                                                                                                contentLayout,
                                                                                                                                previewImage,
                                                                                                                                previewContainer,
                                                                                                                                blurBackground,
                                                                                                                                blurContainer,
                                                                                                                                frameTop,
                                                                                                                                imageTop,
                                                                                                                                frameMiddle,
                                                                                                                                contourBackground,
                                                                                                                                titleText,
                                                                                                                                frameLeft,
                                                                                                                                imageLeft,
                                                                                                                                frameRight,
                                                                                                                                labelText,
                                                                                                                                lockPortraitView,
                                                                                                                                frameBottom,
                                                                                                                                imageBottom,
                                                                                                                                captionText,
                                                                                                                                dividerView,
                                                                                                                                contentLayout,
                                                                                                                                controlPanel,
                                                                                                                                overlayView,
                                                                                                                                iconImage,
                                                                                                                                touchView,
                                                                                                                                shadeView,
                                                                                                                                innerLayout,
                                                                                                                                valueText,
                                                                                                                                unitText,
                                                                                                                                badgeImage,
                                                                                                                                footerLayout
                                                                                                                        );
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. Example: if previewImage through frameLeft are found
        // but imageLeft is not, id was last set to ResourceIds.shootingImageLeft. The message then
        // names that resource in getResourceName's package:type/name form, and nothing from
        // frameRight onward was searched.
        String missingId = view.getResources().getResourceName(id);
        // Throwing instead of returning null means neither bind nor inflate ever hands out a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent and no attachment: the inflated root gets no layout params from a parent and must
     * be added to a container by the caller.
     */
    @NonNull
    public static ShootingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToRoot is false, because attaching calls parent.addView.
     */
    @NonNull
    public static ShootingLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Always inflates with attachToRoot false. LayoutInflater then uses parent, if given, to
        // create the root's layout params, and returns the inflated root rather than parent, which
        // bind requires.
        View root = inflater.inflate(LayoutIds.shootingLayout, parent, false);
        // Attachment is done by hand so the root, not parent, reaches bind; addView uses the
        // params the inflater already set.
        if (attachToRoot) {
            parent.addView(root);
        }
        // If a required view is missing, bind throws after the root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Returns the root given to bind, narrowed to ConstraintLayout; it is the same object as
     * contentLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
