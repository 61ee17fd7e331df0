/*
 * Gives typed access to an image card's frame, title, icon and caption views, which bind finds
 * under a root the caller has already inflated. There is no inflate method here, so the root must
 * come from elsewhere. Lookups run in the order frame, title, icon, caption, and the first view
 * that is absent ends binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ImageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView captionView;

  /**
   * The root itself, cast rather than looked up, so cardContainer is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  private ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout imageFrame,
      @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull TextView captionView,
      @NonNull ConstraintLayout cardContainer) {
    this.rootView = rootView;
    this.imageFrame = imageFrame;
    this.titleView = titleView;
    this.iconView = iconView;
    this.captionView = captionView;
    this.cardContainer = cardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if imageFrame and titleView are found but iconView is not, the break leaves id at
   * ResourceIds.imageCardIcon and captionView is never searched.
   */
  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the missing view.
    int id;
    missingId: {
      id = ResourceIds.imageCardFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = ResourceIds.imageCardTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.imageCardIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.imageCardCaption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a missing child is reported
      // before a wrong root type could be.
      ConstraintLayout cardContainer = (ConstraintLayout) rootView;

      return new ImageCardBinding((ConstraintLayout) rootView, imageFrame, titleView, iconView,
          captionView, cardContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
