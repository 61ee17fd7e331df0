/*
 * Binds the LayoutIds.imageCard2 layout, whose root is a ConstraintLayout, to typed fields for
 * four images, a frame, a divider and two texts. inflate builds the view tree without letting the
 * inflater attach it, optionally adds it to the parent, and passes the root to bind. bind resolves
 * the ids in field order and either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find. layoutContainer needs no lookup
 * because it is the root view itself.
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

public final class ImageCardBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView thirdImage;

    /**
     * Typed as a plain View, so a view of any class under imageCardDivider is accepted.
     */
    @NonNull
    public final View divider;

    /**
     * Holds the same object as rootView; bind sets it from the root itself rather than from a
     * lookup.
     */
    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ImageCardBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull FrameLayout frameContainer,
            @NonNull ImageView thirdImage, @NonNull View divider,
            @NonNull ConstraintLayout layoutContainer, @NonNull ImageView fourthImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.frameContainer = frameContainer;
        this.thirdImage = thirdImage;
        this.divider = divider;
        this.layoutContainer = layoutContainer;
        this.fourthImage = fourthImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the card's root, which bind casts to
        // ConstraintLayout. A parent supplies only layout params here.
        View root = inflater.inflate(LayoutIds.imageCard2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding2 bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        // Lookup order decides which id is reported when several are missing. With both
        // imageCardFrame and imageCardTitle absent, the exception names the frame, because it is
        // looked up first.
        missingId: {
            id = ResourceIds.imageCardFirstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = ResourceIds.imageCardSecondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = ResourceIds.imageCardFrame;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = ResourceIds.imageCardThirdImage;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = ResourceIds.imageCardDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // This root cast sits between lookups but does not touch id, so a later failure still
            // reports the id of the lookup that failed. A non-ConstraintLayout root throws
            // ClassCastException here, before fourthImage is searched.
            ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

            id = ResourceIds.imageCardFourthImage;
            ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = ResourceIds.imageCardTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.imageCardSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ImageCardBinding2((ConstraintLayout) rootView, firstImage, secondImage,
                    frameContainer, thirdImage, divider, layoutContainer, fourthImage, titleText,
                    subtitleText);
        }
        // Resolves the numeric id to its resource name, so the message identifies the missing view
        // by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
