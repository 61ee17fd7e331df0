/*
 * Binds a card layout holding an image, an indicator image, a title and two divider views. bind
 * finds those five children by ID in turn, then takes the root itself as containerLayout, so root
 * and containerLayout are the same object. The first missing child stops the lookup and raises a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class PhotoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView indicatorView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The dividers are typed as plain View, so the layout may use any view type for them.
   */
  @NonNull
  public final View startDivider;

  @NonNull
  public final View endDivider;

  private PhotoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView imageView,
      @NonNull ImageView indicatorView, @NonNull TextView titleTextView,
      @NonNull View startDivider, @NonNull View endDivider) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
    this.indicatorView = indicatorView;
    this.titleTextView = titleTextView;
    this.startDivider = startDivider;
    this.endDivider = endDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ResourceIds.photoCardImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.photoCardIndicator;
      ImageView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = ResourceIds.photoCardTitle;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ResourceIds.photoCardStartDivider;
      View startDivider = ViewBindings.findChildViewById(rootView, id);
      if (startDivider == null) {
        break missingId;
      }

      id = ResourceIds.photoCardEndDivider;
      View endDivider = ViewBindings.findChildViewById(rootView, id);
      if (endDivider == null) {
        break missingId;
      }

      // Unlike HeaderBinding and TitleBinding, the root cast comes after all lookups here, so a
      // missing child is reported before a wrongly typed root is noticed.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new PhotoCardBinding((ConstraintLayout) rootView, containerLayout, imageView,
          indicatorView, titleTextView, startDivider, endDivider);
    }
    // If only the title is absent, the image and indicator checks have passed and id is
    // ResourceIds.photoCardTitle when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
