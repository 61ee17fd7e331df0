/*
 * Wraps an already-inflated ConstraintLayout and gives typed access to two text views, an image
 * frame and a footer layout. bind is the only factory. It finds the four children by id in a fixed
 * order, stops at the first absent one, and throws with that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ConstraintPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final ConstraintLayout footerLayout;

  private ConstraintPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull FrameLayout imageFrame,
      @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.imageFrame = imageFrame;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Because nothing here inflates, the caller must pass a view already built from the matching
   * layout; any other tree ends in the missing-view exception.
   */
  @NonNull
  public static ConstraintPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.pairPrimaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds.pairSecondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ResourceIds.pairImageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = ResourceIds.pairFooterLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root cast happens only after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new ConstraintPairBinding((ConstraintLayout) rootView, primaryText, secondaryText,
          imageFrame, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
