/*
 * Binds a LinearLayout item with an image and two text views. inflate creates the layout and
 * delegates to bind, which finds the image, title and subtitle in that order and throws naming the
 * first absent one. The image is looked up with the same itemImageId that CardItemBinding uses, so
 * both layouts share that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ThumbnailItemBinding implements ViewBinding {
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView thumbnailImage;
    private final LinearLayout rootLayout;

    /**
     * titleText and subtitleText are both TextView, so the constructor order is the only thing
     * keeping them apart.
     */
    private ThumbnailItemBinding(LinearLayout rootLayout, ImageView thumbnailImage, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ThumbnailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.thumbnailItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ThumbnailItemBinding bind(View rootView) {
        // fieldId is reassigned before every lookup; with the image present but no title, the
        // message carries thumbnailTitleTextId's name.
        int fieldId = ResourceIds.itemImageId;
        ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, fieldId);
        if (thumbnailImage != null) {
            fieldId = ResourceIds.thumbnailTitleTextId;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
            if (titleText != null) {
                fieldId = ResourceIds.thumbnailSubtitleTextId;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
                if (subtitleText != null) {
                    // The root cast runs last, so a wrong root class shows as ClassCastException
                    // only once all children were found.
                    return new ThumbnailItemBinding((LinearLayout) rootView, thumbnailImage, titleText, subtitleText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(fieldId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
