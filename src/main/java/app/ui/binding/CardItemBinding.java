/*
 * Wraps the card item layout: inflate builds the view tree and passes it to bind, which finds four
 * required children by resource ID, casts each to its widget type and keeps them, with the
 * LinearLayout root, in final fields. bind throws on the first child it cannot find, so a returned
 * binding never holds a null view.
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

public final class CardItemBinding implements ViewBinding {
    public final TextView titleText;
    public final LinearLayout detailsRow;
    public final TextView subtitleText;
    public final ImageView iconImage;
    private final LinearLayout rootLayout;

    /**
     * titleText and subtitleText are both TextView, so only argument position tells them apart;
     * swapping them in bind would compile and bind the wrong views.
     */
    private CardItemBinding(LinearLayout rootLayout, ImageView iconImage, LinearLayout detailsRow, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.detailsRow = detailsRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it; attaching is
        // left to addView below, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(LayoutIds.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CardItemBinding bind(View rootView) {
        // fieldId tracks the latest lookup, so a failed check leaves it naming the first missing
        // view: with the icon found but detailsRow absent, the message carries cardDetailsRowId's
        // name.
        int fieldId = ResourceIds.itemImageId;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, fieldId);
        if (iconImage != null) {
            fieldId = ResourceIds.cardDetailsRowId;
            LinearLayout detailsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, fieldId);
            if (detailsRow != null) {
                fieldId = ResourceIds.cardTitleTextId;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
                if (titleText != null) {
                    fieldId = ResourceIds.cardSubtitleTextId;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, fieldId);
                    if (subtitleText != null) {
                        return new CardItemBinding((LinearLayout) rootView, iconImage, detailsRow, titleText, subtitleText);
                    }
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
