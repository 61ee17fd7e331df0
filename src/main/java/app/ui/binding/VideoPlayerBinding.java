/*
 * Binds a large ConstraintLayout screen: a TextureVideoView, six ImageViews, several TextViews,
 * two EditText inputs, a button, two rows, a frame, a Space and a Guideline. Both inflate
 * overloads produce the view and call bind, which checks 21 children one by one in nested ifs and
 * builds the binding only when every one is present. fieldId is updated before each lookup, so the
 * single throw at the end names the first missing ID. The root is stored twice, as rootLayout and
 * as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.ui.customcontrols.TextureVideoView;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class VideoPlayerBinding implements ViewBinding {
    public final TextView countText;
    public final TextView durationText;
    /**
     * Kept as plain View, so any view class under dividerViewId is accepted with no cast.
     */
    public final View dividerView;
    public final EditText commentInput;
    public final Space spacer;
    public final LinearLayout footerRow;
    public final TextView subtitleText;
    /**
     * The lookup casts to TextureVideoView, so the layout must use this class or a subclass under
     * videoViewId.
     */
    public final TextureVideoView videoView;
    public final ImageView playImage;
    public final LinearLayout controlsRow;
    public final ImageView logoImage;
    /**
     * Not a separate child: bind passes the root here, so contentLayout is the object getRoot
     * returns.
     */
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final ImageView pauseImage;
    /**
     * A Guideline is a ConstraintLayout helper view; it takes part in the lookup like any other
     * child, so removing it from the layout makes bind throw.
     */
    public final Guideline guideline;
    public final ImageView iconImage;
    public final ImageView thumbnailImage;
    public final TextView timeText;
    public final EditText searchInput;
    public final Button actionButton;
    public final FrameLayout overlayFrame;
    public final ImageView muteImage;
    /**
     * Private; reachable only through getRoot, which returns it as ConstraintLayout because bind
     * casts the root to that class.
     */
    private final ConstraintLayout rootLayout;

    /**
     * The order follows bind's lookup order, not the field declarations. Six ImageView, five
     * TextView, two EditText and two LinearLayout parameters mean a misplaced argument still
     * compiles and silently binds the wrong view, so any edit here must be matched in bind's call.
     */
    private VideoPlayerBinding(
        ConstraintLayout rootLayout,
        ImageView logoImage,
        TextView titleText,
        ConstraintLayout contentLayout,
        EditText searchInput,
        ImageView iconImage,
        LinearLayout controlsRow,
        TextView subtitleText,
        ImageView playImage,
        ImageView pauseImage,
        Button actionButton,
        ImageView thumbnailImage,
        Space spacer,
        EditText commentInput,
        View dividerView,
        TextView durationText,
        LinearLayout footerRow,
        TextView countText,
        FrameLayout overlayFrame,
        ImageView muteImage,
        TextView timeText,
        TextureVideoView videoView,
        Guideline guideline
    ) {
        // The body only stores references and does no checks; bind verifies every view first, and
        // the constructor is private.
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.iconImage = iconImage;
        this.controlsRow = controlsRow;
        this.subtitleText = subtitleText;
        this.playImage = playImage;
        this.pauseImage = pauseImage;
        this.actionButton = actionButton;
        this.thumbnailImage = thumbnailImage;
        this.spacer = spacer;
        this.commentInput = commentInput;
        this.dividerView = dividerView;
        this.durationText = durationText;
        this.footerRow = footerRow;
        this.countText = countText;
        this.overlayFrame = overlayFrame;
        this.muteImage = muteImage;
        this.timeText = timeText;
        this.videoView = videoView;
        this.guideline = guideline;
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater) {
        // Null parent and no attach: the view gets no layout params from a parent and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false; attaching is done by addView so that bind always
        // receives the layout's own root rather than the parent, which inflate would return if
        // attaching.
        View view = inflater.inflate(LayoutIds.videoPlayer, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or addView throws
            // NullPointerException; the one-argument overload never takes this branch.
            parent.addView(view);
        }
        return bind(view);
    }

    public static VideoPlayerBinding bind(View rootView) {
        // Each step sets fieldId and then looks up; if a lookup returns null, control falls out of
        // all enclosing ifs to the throw, carrying the ID just tried. A layout lacking both
        // muteImage and timeText therefore reports muteImageId, as mute is checked first.
        int fieldId = ResourceIds.logoImageId;
        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, fieldId);
        if (logoImage != null) {
            fieldId = ResourceIds.titleTextId;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
            if (titleText != null) {
                // Cast after only two lookups, so a non-ConstraintLayout root throws
                // ClassCastException before the remaining 19 children are examined.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                fieldId = ResourceIds.searchInputId;
                // searchInput and commentInput are both EditText, and the cast accepts any
                // EditText subclass.
                EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, fieldId);
                if (searchInput != null) {
                    fieldId = ResourceIds.iconImageId;
                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, fieldId);
                    if (iconImage != null) {
                        fieldId = ResourceIds.controlsRowId;
                        LinearLayout controlsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, fieldId);
                        if (controlsRow != null) {
                            fieldId = ResourceIds.subtitleTextId;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
                            if (subtitleText != null) {
                                fieldId = ResourceIds.playImageId;
                                // playImage and pauseImage are separate required children, checked
                                // back to back and passed in the same order to the constructor.
                                ImageView playImage = (ImageView) ViewBindings.findChildViewById(rootView, fieldId);
                                if (playImage != null) {
                                    fieldId = ResourceIds.pauseImageId;
                                    ImageView pauseImage = (ImageView) ViewBindings.findChildViewById(rootView, fieldId);
                                    if (pauseImage != null) {
                                        fieldId = ResourceIds.actionButtonId;
                                        // The only Button among the bound views; the cast accepts
                                        // Button subclasses as well.
                                        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, fieldId);
                                        if (actionButton != null) {
                                            fieldId = ResourceIds.thumbnailImageId;
                                            ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, fieldId);
                                            if (thumbnailImage != null) {
                                                fieldId = ResourceIds.spacerId;
                                                // Space is a view that draws nothing; it is still
                                                // required, and a layout that drops it fails here.
                                                Space spacer = (Space) ViewBindings.findChildViewById(rootView, fieldId);
                                                if (spacer != null) {
                                                    fieldId = ResourceIds.commentInputId;
                                                    EditText commentInput = (EditText) ViewBindings.findChildViewById(rootView, fieldId);
                                                    if (commentInput != null) {
                                                        fieldId = ResourceIds.dividerViewId;
                                                        // No cast on this lookup, so the check is only for
                                                        // presence.
                                                        View dividerView = ViewBindings.findChildViewById(rootView, fieldId);
                                                        if (dividerView != null) {
                                                            fieldId = ResourceIds.durationTextId;
                                                            TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
                                                            if (durationText != null) {
                                                                fieldId = ResourceIds.footerRowId;
                                                                // controlsRow and footerRow are both LinearLayout,
                                                                // checked at different depths; the message tells
                                                                // them apart by ID name.
                                                                LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, fieldId);
                                                                if (footerRow != null) {
                                                                    fieldId = ResourceIds.countTextId;
                                                                    TextView countText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
                                                                    if (countText != null) {
                                                                        fieldId = ResourceIds.overlayFrameId;
                                                                        // Cast to FrameLayout; a FrameLayout subclass placed
                                                                        // under this ID also passes.
                                                                        FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, fieldId);
                                                                        if (overlayFrame != null) {
                                                                            fieldId = ResourceIds.muteImageId;
                                                                            ImageView muteImage = (ImageView) ViewBindings.findChildViewById(rootView, fieldId);
                                                                            if (muteImage != null) {
                                                                                fieldId = ResourceIds.timeTextId;
                                                                                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
                                                                                if (timeText != null) {
                                                                                    fieldId = ResourceIds.videoViewId;
                                                                                    // The cast ties the layout to TextureVideoView;
                                                                                    // another video view class under this ID yields a
                                                                                    // ClassCastException, not the missing-view message.
                                                                                    TextureVideoView videoView = (TextureVideoView) ViewBindings.findChildViewById(rootView, fieldId);
                                                                                    if (videoView != null) {
                                                                                        fieldId = ResourceIds.guidelineId;
                                                                                        // Last check; only when it succeeds is the binding
                                                                                        // built, so every public field of a returned
                                                                                        // instance is non-null.
                                                                                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, fieldId);
                                                                                        if (guideline != null) {
                                                                                            // rootLayout is passed twice, filling both the root
                                                                                            // and contentLayout parameters; argument order must
                                                                                            // match the constructor exactly.
                                                                                            return new VideoPlayerBinding(
                                                                                                rootLayout,
                                                                                                logoImage,
                                                                                                titleText,
                                                                                                rootLayout,
                                                                                                searchInput,
                                                                                                iconImage,
                                                                                                controlsRow,
                                                                                                subtitleText,
                                                                                                playImage,
                                                                                                pauseImage,
                                                                                                actionButton,
                                                                                                thumbnailImage,
                                                                                                spacer,
                                                                                                commentInput,
                                                                                                dividerView,
                                                                                                durationText,
                                                                                                footerRow,
                                                                                                countText,
                                                                                                overlayFrame,
                                                                                                muteImage,
                                                                                                timeText,
                                                                                                videoView,
                                                                                                guideline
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
        // getResourceName turns fieldId into a package:type/name string for the message; an ID
        // absent from the resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(fieldId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Covariant return: narrows ViewBinding.getRoot's View type to ConstraintLayout so callers
     * need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
