/*
 * Holds four child views of a FrameLayout root, found by the ids quadFirst through quadFourth in
 * that order. bind accepts a root that is already inflated, since there is no inflate method. Each
 * field is typed as plain View, so callers cast it if they need a subclass. The first id not found
 * ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class QuadViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View fourthView;

  private QuadViewBinding(@NonNull FrameLayout rootView, @NonNull View firstView,
      @NonNull View secondView, @NonNull View thirdView, @NonNull View fourthView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Example: the first and second views are found but the third is missing. id ends as
   * ResourceIds.quadThird, the fourth view is never looked up, and the exception names quadThird's
   * resource name.
   */
  @NonNull
  public static QuadViewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the missing view.
    int id;
    missingId: {
      id = ResourceIds.quadFirst;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = ResourceIds.quadSecond;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = ResourceIds.quadThird;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = ResourceIds.quadFourth;
      View fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed.
      return new QuadViewBinding((FrameLayout) rootView, firstView, secondView, thirdView,
          fourthView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
