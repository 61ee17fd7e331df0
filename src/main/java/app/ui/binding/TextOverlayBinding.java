/*
 * Gives typed access to a title, a subtitle and a footer text view under a ConstraintLayout root
 * that the caller has inflated; bind is the only factory. It looks them up in that order, uses the
 * root itself as container, and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class TextOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView footerView;

  /**
   * Cast from the root, so container and getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  private TextOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView footerView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextOverlayBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the missing view.
    int id;
    // Example: the title is found but the subtitle is missing, so id is
    // ResourceIds.textOverlaySubtitle at the break and the footer is never searched.
    missingId: {
      id = ResourceIds.textOverlayTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.textOverlaySubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.textOverlayFooter;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view exception, if the root is another layout
      // type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new TextOverlayBinding((ConstraintLayout) rootView, titleView, subtitleView, footerView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
