/*
 * Binds a RelativeLayout screen with a moving image, a background image, two overlay views and two
 * buttons. Both inflate overloads end in bind, which checks six children one after another and
 * stores them with the root; the root is stored twice, as rootLayout and as contentLayout. A
 * missing child stops bind with an exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.ui.widgets.ExteriorMovingImageView;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class MovingBackgroundBinding implements ViewBinding {
    /**
     * Typed as ExteriorMovingImageView, so the view under movingImageId must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    public final ExteriorMovingImageView movingImage;
    public final ImageView backgroundImage;
    /**
     * firstOverlay and secondOverlay are kept as plain View, so bind needs no cast and any view
     * class is accepted for those IDs.
     */
    public final View firstOverlay;
    public final Button firstButton;
    public final View secondOverlay;
    /**
     * Same object as the root; bind passes the cast root view for both rootLayout and this field.
     */
    public final RelativeLayout contentLayout;
    public final Button secondButton;
    private final RelativeLayout rootLayout;

    private MovingBackgroundBinding(
        RelativeLayout rootLayout,
        ExteriorMovingImageView movingImage,
        ImageView backgroundImage,
        View firstOverlay,
        Button firstButton,
        View secondOverlay,
        RelativeLayout contentLayout,
        Button secondButton
    ) {
        this.rootLayout = rootLayout;
        this.movingImage = movingImage;
        this.backgroundImage = backgroundImage;
        this.firstOverlay = firstOverlay;
        this.firstButton = firstButton;
        this.secondOverlay = secondOverlay;
        this.contentLayout = contentLayout;
        this.secondButton = secondButton;
    }

    public static MovingBackgroundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MovingBackgroundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null; the single-argument overload passes
        // null with false, so it never reaches addView.
        View view = inflater.inflate(LayoutIds.movingBackground, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MovingBackgroundBinding bind(View rootView) {
        int fieldId = ResourceIds.movingImageId;
        // Lookups run in a fixed order and fieldId is updated before each, which lets the throw
        // below report the first absent view; if both buttons are missing, the message names
        // movingFirstButtonId.
        ExteriorMovingImageView movingImage = (ExteriorMovingImageView) ViewBindings.findChildViewById(rootView, fieldId);
        if (movingImage != null) {
            fieldId = ResourceIds.backgroundImageId;
            ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, fieldId);
            if (backgroundImage != null) {
                fieldId = ResourceIds.firstOverlayId;
                View firstOverlay = ViewBindings.findChildViewById(rootView, fieldId);
                if (firstOverlay != null) {
                    fieldId = ResourceIds.movingFirstButtonId;
                    Button firstButton = (Button) ViewBindings.findChildViewById(rootView, fieldId);
                    if (firstButton != null) {
                        fieldId = ResourceIds.secondOverlayId;
                        View secondOverlay = ViewBindings.findChildViewById(rootView, fieldId);
                        if (secondOverlay != null) {
                            // This cast sits between the secondOverlay and secondButton checks, so
                            // a non-RelativeLayout root throws ClassCastException even when
                            // secondButton is absent.
                            RelativeLayout contentLayout = (RelativeLayout) rootView;
                            fieldId = ResourceIds.movingSecondButtonId;
                            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, fieldId);
                            if (secondButton != null) {
                                // contentLayout fills both the root and contentLayout parameters;
                                // the two View and two Button parameters are matched by position
                                // only, so reordering them compiles and binds the wrong views.
                                return new MovingBackgroundBinding(
                                    contentLayout,
                                    movingImage,
                                    backgroundImage,
                                    firstOverlay,
                                    firstButton,
                                    secondOverlay,
                                    contentLayout,
                                    secondButton
                                );
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(fieldId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
