/*
 * Binds a FrameLayout root that holds a guide FrameLayout and an ImageView, and exposes them as
 * typed fields. bind finds the two children and throws a NullPointerException naming the first
 * missing id. Otherwise it builds the instance, passing the root twice.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

public final class FrameImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final FrameLayout guide;

  @NonNull
  public final ImageView image;

  private FrameImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull FrameLayout guide, @NonNull ImageView image) {
    this.rootView = rootView;
    this.frame = frame;
    this.guide = guide;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root cast happens before any child lookup, so a root that is not a FrameLayout throws
      // ClassCastException first.
      FrameLayout frame = (FrameLayout) rootView;

      id = ResourceIds.frame_image_guide;
      FrameLayout guide = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = ResourceIds.frame_image_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // frame appears twice: once as the root that getRoot returns and once as the public frame
      // field.
      return new FrameImageBinding(frame, frame, guide, image);
    }
    // Reached only by a break, with id still holding whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
