/*
 * Binds the contour card layout, whose ConstraintLayout root holds fourteen views looked up
 * directly plus an included frame that gets its own DualViewFrameBinding. bind walks the IDs in a
 * fixed order, from content first to the included frame last, and returns an instance only when
 * every lookup succeeds. The first null ends the walk and becomes a NullPointerException naming
 * that ID. inflate creates the card from its layout resource and runs the same bind, so both paths
 * yield a fully populated binding or throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

import com.brinedex.ui.widgets.ContourBackgroundView;

/**
 * Binding for the layout {@link LayoutIds#contourCard}.
 */
public final class ContourCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;
    /**
     * The lookup result is cast to this custom view class, so the layout must declare this type or
     * a subclass at that ID, or bind fails with ClassCastException.
     */
    public final ContourBackgroundView contourBackground;
    public final ImageView avatarImage;
    public final ConstraintLayout topLayout;
    public final ImageView badgeImage;
    public final View dividerView;
    /**
     * bind fills this with the root layout itself rather than with a looked-up child, so it is the
     * same object getRoot returns, and changes made through it affect the whole card.
     */
    public final ConstraintLayout bottomLayout;
    public final ImageView iconImage;
    public final ConstraintLayout cornerLayout;
    public final ImageView cornerImage;
    public final View spacerView;
    public final TextView captionText;
    public final ImageView arrowImage;
    public final ConstraintLayout footerLayout;
    public final TextView footerText;
    /**
     * Wraps the included frame; its own child checks run inside DualViewFrameBinding.bind, after
     * every other view of the card has been found.
     */
    public final DualViewFrameBinding includedBinding;

    private ContourCardBinding(
            ConstraintLayout rootView,
            ConstraintLayout contentLayout,
            ContourBackgroundView contourBackground,
            ImageView avatarImage,
            ConstraintLayout topLayout,
            ImageView badgeImage,
            View dividerView,
            ConstraintLayout bottomLayout,
            ImageView iconImage,
            ConstraintLayout cornerLayout,
            ImageView cornerImage,
            View spacerView,
            TextView captionText,
            ImageView arrowImage,
            ConstraintLayout footerLayout,
            TextView footerText,
            DualViewFrameBinding includedBinding) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.contourBackground = contourBackground;
        this.avatarImage = avatarImage;
        this.topLayout = topLayout;
        this.badgeImage = badgeImage;
        this.dividerView = dividerView;
        this.bottomLayout = bottomLayout;
        this.iconImage = iconImage;
        this.cornerLayout = cornerLayout;
        this.cornerImage = cornerImage;
        this.spacerView = spacerView;
        this.captionText = captionText;
        this.arrowImage = arrowImage;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.includedBinding = includedBinding;
    }

    @NonNull
    public static ContourCardBinding bind(@NonNull View root) {
        // Each step assigns id before its lookup, so on failure id still names the view that was
        // null. ViewBindings.findChildViewById searches the root's children, so the root's own ID
        // never satisfies these lookups.
        int id = ResourceIds.contourCardContent;
        ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (content != null) {
            id = ResourceIds.contourCardBackground;
            ContourBackgroundView background =
                    (ContourBackgroundView) ViewBindings.findChildViewById(root, id);
            if (background != null) {
                id = ResourceIds.contourCardAvatar;
                ImageView avatar = (ImageView) ViewBindings.findChildViewById(root, id);
                if (avatar != null) {
                    id = ResourceIds.contourCardTop;
                    ConstraintLayout top = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                    if (top != null) {
                        id = ResourceIds.contourCardBadge;
                        ImageView badge = (ImageView) ViewBindings.findChildViewById(root, id);
                        if (badge != null) {
                            id = ResourceIds.contourCardDivider;
                            View divider = ViewBindings.findChildViewById(root, id);
                            if (divider != null) {
                                // The root cast sits partway through the chain: a root that is a
                                // ViewGroup but not a ConstraintLayout fails here with
                                // ClassCastException once content through divider are found,
                                // before icon and the later views are checked.
                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                id = ResourceIds.contourCardIcon;
                                ImageView icon = (ImageView) ViewBindings.findChildViewById(root, id);
                                if (icon != null) {
                                    id = ResourceIds.contourCardCorner;
                                    ConstraintLayout corner = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                    if (corner != null) {
                                        id = ResourceIds.contourCardCornerImage;
                                        ImageView cornerImage = (ImageView) ViewBindings.findChildViewById(root, id);
                                        if (cornerImage != null) {
                                            id = ResourceIds.contourCardSpacer;
                                            View spacer = ViewBindings.findChildViewById(root, id);
                                            if (spacer != null) {
                                                id = ResourceIds.contourCardCaption;
                                                TextView caption = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (caption != null) {
                                                    id = ResourceIds.contourCardArrow;
                                                    ImageView arrow = (ImageView) ViewBindings.findChildViewById(root, id);
                                                    if (arrow != null) {
                                                        id = ResourceIds.contourCardFooter;
                                                        ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                        if (footer != null) {
                                                            id = ResourceIds.contourCardFooterText;
                                                            TextView footerText = (TextView) ViewBindings.findChildViewById(root, id);
                                                            if (footerText != null) {
                                                                // The included layout is located by its own root ID,
                                                                // and only a non-null result is handed to the nested
                                                                // bind.
                                                                id = ResourceIds.dualViewFrame;
                                                                View includedView = ViewBindings.findChildViewById(root, id);
                                                                if (includedView != null) {
                                                                    // Whatever DualViewFrameBinding.bind throws
                                                                    // propagates unchanged, because this method adds no
                                                                    // handling around the call.
                                                                    DualViewFrameBinding includedBinding =
                                                                            DualViewFrameBinding.bind(includedView);
                                                                    // Arguments follow the constructor order. rootLayout
                                                                    // fills both the private root and bottomLayout,
                                                                    // while content goes to contentLayout.
                                                                    return new ContourCardBinding(
                                                                            rootLayout,
                                                                            content,
                                                                            background,
                                                                            avatar,
                                                                            top,
                                                                            badge,
                                                                            divider,
                                                                            rootLayout,
                                                                            icon,
                                                                            corner,
                                                                            cornerImage,
                                                                            spacer,
                                                                            caption,
                                                                            arrow,
                                                                            footer,
                                                                            footerText,
                                                                            includedBinding);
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
        // Reached only when some lookup returned null. For example, if top and every view before
        // it were found but badge was not, id equals contourCardBadge and the message carries that
        // name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ContourCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the card root itself rather than the parent. parent may be
        // null according to its annotation, but attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(LayoutIds.contourCard, parent, false);
        if (attachToParent) {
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
