/*
 * Wraps an inflated exterior-shooting layout so callers get typed references to its views instead
 * of repeating lookups. The inflate methods build the layout from
 * LayoutIds.exteriorShootingLayout, optionally add it to a parent, and pass the root to bind. bind
 * can also be called directly on a root inflated elsewhere. bind resolves each required child by
 * resource ID in one fixed order and wraps three sub-panels in their own bindings. It then either
 * builds the object or throws a NullPointerException that names the first view it could not find.
 * Every field is final and set once.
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
import com.brinedex.ui.widgets.ExteriorCameraView;
import com.brinedex.ui.widgets.LockPortraitShootingView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * A successful bind means every view field refers to a view found under the root, so callers need
 * no null checks on them.
 */
public final class ExteriorShootingLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind fills it with the same object as innerLayout,
     * which is the view bind was given, so both refer to one ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ImageView previewImage;
    public final FrameLayout previewContainer;
    public final BlurBackgroundView blurBackground;
    public final ContourBackgroundView contourBackground;
    public final TextView titleText;
    public final ImageView imageTop;
    public final FrameLayout frameTop;
    public final ImageView imageMiddle;
    public final ImageView imageBottom;
    public final FrameLayout frameBottom;
    public final TextView labelText;
    public final ImageView iconImage;
    public final ConstraintLayout contentLayout;
    public final TextView captionText;
    public final View dividerView;
    public final LockPortraitShootingView lockPortraitView;
    /**
     * Binding for an included sub-layout. bind finds its root by ResourceIds.exteriorShutterPanel
     * and hands it to ImageCardBinding.bind, so the panel's inner views are reached through this
     * field rather than through fields of this class.
     */
    public final ImageCardBinding shutterPanel;
    public final FrameLayout frameLeft;
    public final ImageView imageLeft;
    public final View touchView;
    /**
     * Nested binding built the same way, from the view with ResourceIds.exteriorControlPanel,
     * through DualViewFrameBinding.bind.
     */
    public final DualViewFrameBinding controlPanel;
    /**
     * Nested binding built from the view with ResourceIds.exteriorZoomPanel, through
     * QuadViewBinding.bind.
     */
    public final QuadViewBinding zoomPanel;
    /**
     * Not a child lookup: bind casts the bound view itself to ConstraintLayout and stores it here,
     * so this is the layout root and the same object getRoot() returns.
     */
    public final ConstraintLayout innerLayout;
    public final FrameLayout frameRight;
    public final View shadeView;
    public final ImageView badgeImage;
    /**
     * The last view bind resolves; when it is absent, the error names
     * ResourceIds.exteriorCameraView.
     */
    public final ExteriorCameraView exteriorCameraView;

    /**
     * Only stores its arguments; all lookups, null checks and the missing-view error happen in
     * bind before this runs. Many parameters share a type, so a reordering here must be matched in
     * bind's call, or views would land in the wrong fields without a compile error.
     */
    private ExteriorShootingLayoutBinding(
            ConstraintLayout rootView,
            ImageView previewImage,
            FrameLayout previewContainer,
            BlurBackgroundView blurBackground,
            ContourBackgroundView contourBackground,
            TextView titleText,
            ImageView imageTop,
            FrameLayout frameTop,
            ImageView imageMiddle,
            ImageView imageBottom,
            FrameLayout frameBottom,
            TextView labelText,
            ImageView iconImage,
            ConstraintLayout contentLayout,
            TextView captionText,
            View dividerView,
            LockPortraitShootingView lockPortraitView,
            ImageCardBinding shutterPanel,
            FrameLayout frameLeft,
            ImageView imageLeft,
            View touchView,
            DualViewFrameBinding controlPanel,
            QuadViewBinding zoomPanel,
            ConstraintLayout innerLayout,
            FrameLayout frameRight,
            View shadeView,
            ImageView badgeImage,
            ExteriorCameraView exteriorCameraView
    ) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.previewContainer = previewContainer;
        this.blurBackground = blurBackground;
        this.contourBackground = contourBackground;
        this.titleText = titleText;
        this.imageTop = imageTop;
        this.frameTop = frameTop;
        this.imageMiddle = imageMiddle;
        this.imageBottom = imageBottom;
        this.frameBottom = frameBottom;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.captionText = captionText;
        this.dividerView = dividerView;
        this.lockPortraitView = lockPortraitView;
        this.shutterPanel = shutterPanel;
        this.frameLeft = frameLeft;
        this.imageLeft = imageLeft;
        this.touchView = touchView;
        this.controlPanel = controlPanel;
        this.zoomPanel = zoomPanel;
        this.innerLayout = innerLayout;
        this.frameRight = frameRight;
        this.shadeView = shadeView;
        this.badgeImage = badgeImage;
        this.exteriorCameraView = exteriorCameraView;
    }

    /**
     * Resolves each required view under view in the written order and descends one nesting level
     * per success. A null result skips every later lookup and falls out of all the ifs to the
     * throw at the bottom. view must be a ConstraintLayout, since it is cast to one once the
     * earlier lookups succeed. Nothing is cached, so each call searches the tree again and returns
     * a new binding.
     */
    @NonNull
    public static ExteriorShootingLayoutBinding bind(@NonNull View view) {
        // id is reassigned just before each lookup and left unchanged on failure. When control
        // reaches the throw, it therefore still holds the ID of the view that was missing, which
        // is why one variable is reused instead of passing each constant directly.
        int id = ResourceIds.exteriorPreviewImage;
        // ViewBindings.findChildViewById searches only the children of view and their descendants,
        // never view itself. It returns null when nothing matches or view is not a ViewGroup. The
        // result type comes from the assignment, so a match of another class throws
        // ClassCastException rather than returning null.
        ImageView previewImage = ViewBindings.findChildViewById(view, id);
        if (previewImage != null) {
            id = ResourceIds.exteriorPreviewContainer;
            FrameLayout previewContainer = ViewBindings.findChildViewById(view, id);
            if (previewContainer != null) {
                id = ResourceIds.exteriorBlurBackground;
                BlurBackgroundView blurBackground = ViewBindings.findChildViewById(view, id);
                if (blurBackground != null) {
                    id = ResourceIds.exteriorContourBackground;
                    ContourBackgroundView contourBackground = ViewBindings.findChildViewById(view, id);
                    if (contourBackground != null) {
                        id = ResourceIds.exteriorTitleText;
                        TextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = ResourceIds.exteriorImageTop;
                            ImageView imageTop = ViewBindings.findChildViewById(view, id);
                            if (imageTop != null) {
                                id = ResourceIds.exteriorFrameTop;
                                FrameLayout frameTop = ViewBindings.findChildViewById(view, id);
                                if (frameTop != null) {
                                    id = ResourceIds.exteriorImageMiddle;
                                    ImageView imageMiddle = ViewBindings.findChildViewById(view, id);
                                    if (imageMiddle != null) {
                                        id = ResourceIds.exteriorImageBottom;
                                        ImageView imageBottom = ViewBindings.findChildViewById(view, id);
                                        if (imageBottom != null) {
                                            id = ResourceIds.exteriorFrameBottom;
                                            FrameLayout frameBottom = ViewBindings.findChildViewById(view, id);
                                            if (frameBottom != null) {
                                                id = ResourceIds.exteriorLabelText;
                                                TextView labelText = ViewBindings.findChildViewById(view, id);
                                                if (labelText != null) {
                                                    id = ResourceIds.exteriorIconImage;
                                                    ImageView iconImage = ViewBindings.findChildViewById(view, id);
                                                    if (iconImage != null) {
                                                        id = ResourceIds.exteriorContentLayout;
                                                        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                                        if (contentLayout != null) {
                                                            id = ResourceIds.exteriorCaptionText;
                                                            TextView captionText = ViewBindings.findChildViewById(view, id);
                                                            if (captionText != null) {
                                                                id = ResourceIds.exteriorDividerView;
                                                                View dividerView = ViewBindings.findChildViewById(view, id);
                                                                if (dividerView != null) {
                                                                    id = ResourceIds.exteriorLockPortraitView;
                                                                    LockPortraitShootingView lockPortraitView = ViewBindings.findChildViewById(view, id);
                                                                    if (lockPortraitView != null) {
                                                                        id = ResourceIds.exteriorShutterPanel;
                                                                        // Looked up as a plain View because the field holds
                                                                        // a binding, not this view. The view only serves as
                                                                        // the root handed to ImageCardBinding.bind on the
                                                                        // next line, which does its own lookups inside that
                                                                        // sub-tree.
                                                                        View shutterPanelView = ViewBindings.findChildViewById(view, id);
                                                                        if (shutterPanelView != null) {
                                                                            ImageCardBinding shutterPanel = ImageCardBinding.bind(shutterPanelView);
                                                                            id = ResourceIds.exteriorFrameLeft;
                                                                            FrameLayout frameLeft = ViewBindings.findChildViewById(view, id);
                                                                            if (frameLeft != null) {
                                                                                id = ResourceIds.exteriorImageLeft;
                                                                                ImageView imageLeft = ViewBindings.findChildViewById(view, id);
                                                                                if (imageLeft != null) {
                                                                                    id = ResourceIds.exteriorTouchView;
                                                                                    View touchView = ViewBindings.findChildViewById(view, id);
                                                                                    if (touchView != null) {
                                                                                        id = ResourceIds.exteriorControlPanel;
                                                                                        // Fetched as a plain View for the same reason; only
                                                                                        // its sub-tree matters, and
                                                                                        // DualViewFrameBinding.bind searches inside it.
                                                                                        View controlPanelView = ViewBindings.findChildViewById(view, id);
                                                                                        if (controlPanelView != null) {
                                                                                            DualViewFrameBinding controlPanel = DualViewFrameBinding.bind(controlPanelView);
                                                                                            id = ResourceIds.exteriorZoomPanel;
                                                                                            View zoomPanelView = ViewBindings.findChildViewById(view, id);
                                                                                            if (zoomPanelView != null) {
                                                                                                QuadViewBinding zoomPanel = QuadViewBinding.bind(zoomPanelView);
                                                                                                // The root is taken by cast, not lookup, because
                                                                                                // findChildViewById never matches the view it starts
                                                                                                // from. No null check is needed since view is
                                                                                                // @NonNull, and the cast leaves id unchanged. A root
                                                                                                // that is not a ConstraintLayout throws
                                                                                                // ClassCastException here instead of the usual
                                                                                                // message.
                                                                                                ConstraintLayout innerLayout = (ConstraintLayout) view;
                                                                                                id = ResourceIds.exteriorFrameRight;
                                                                                                FrameLayout frameRight = ViewBindings.findChildViewById(view, id);
                                                                                                if (frameRight != null) {
                                                                                                    id = ResourceIds.exteriorShadeView;
                                                                                                    View shadeView = ViewBindings.findChildViewById(view, id);
                                                                                                    if (shadeView != null) {
                                                                                                        id = ResourceIds.exteriorBadgeImage;
                                                                                                        ImageView badgeImage = ViewBindings.findChildViewById(view, id);
                                                                                                        if (badgeImage != null) {
                                                                                                            id = ResourceIds.exteriorCameraView;
                                                                                                            ExteriorCameraView exteriorCameraView = ViewBindings.findChildViewById(view, id);
                                                                                                            if (exteriorCameraView != null) {
                                                                                                                // innerLayout goes in twice, as rootView and as
                                                                                                                // innerLayout, so getRoot() and the public
                                                                                                                // innerLayout field return one object. Every view
                                                                                                                // argument has been null-checked by this point.
                                                                                                                return new ExteriorShootingLayoutBinding(
                                                                                                                        innerLayout,
                                                                                                                        previewImage,
                                                                                                                        previewContainer,
                                                                                                                        blurBackground,
                                                                                                                        contourBackground,
                                                                                                                        titleText,
                                                                                                                        imageTop,
                                                                                                                        frameTop,
                                                                                                                        imageMiddle,
                                                                                                                        imageBottom,
                                                                                                                        frameBottom,
                                                                                                                        labelText,
                                                                                                                        iconImage,
                                                                                                                        contentLayout,
                                                                                                                        captionText,
                                                                                                                        dividerView,
                                                                                                                        lockPortraitView,
                                                                                                                        shutterPanel,
                                                                                                                        frameLeft,
                                                                                                                        imageLeft,
                                                                                                                        touchView,
                                                                                                                        controlPanel,
                                                                                                                        zoomPanel,
                                                                                                                        innerLayout,
                                                                                                                        frameRight,
                                                                                                                        shadeView,
                                                                                                                        badgeImage,
                                                                                                                        exteriorCameraView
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
        // Reached only when some lookup returned null. Example: if every view up to frameBottom is
        // found but labelText is not, id was last set to ResourceIds.exteriorLabelText.
        // getResourceName then gives that resource's package:type/name string, and nothing after
        // labelText was searched. getResourceName itself throws Resources.NotFoundException for an
        // unknown ID.
        String missingId = view.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shortcut with no parent and no attachment. The inflated root then gets no layout params from
     * a parent, and the caller must add it to a container itself.
     */
    @NonNull
    public static ExteriorShootingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToRoot is false, since attaching calls parent.addView on
     * it.
     */
    @NonNull
    public static ExteriorShootingLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Always inflates with attachToRoot false. LayoutInflater still uses parent, when given,
        // to create the root's layout params, but returns the inflated root rather than parent,
        // and the root is what bind needs.
        View root = inflater.inflate(LayoutIds.exteriorShootingLayout, parent, false);
        // Attaching is done separately so the root, not the parent, reaches bind; addView keeps
        // the layout params the inflater generated from parent.
        if (attachToRoot) {
            parent.addView(root);
        }
        // If a required view is missing, bind throws after the root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Returns the view bind was given, the same object as innerLayout, typed as ConstraintLayout
     * to narrow the ViewBinding return type.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
