/*
 * Wraps an existing FrameLayout view tree that holds a left and a right child, giving typed access
 * to both. bind takes a tree built elsewhere, casts its root, and requires both children by id,
 * throwing with the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class DualViewFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dualViewLayout;

  @NonNull
  public final View dualViewLeft;

  @NonNull
  public final View dualViewRight;

  private DualViewFrameBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dualViewLayout, @NonNull View dualViewLeft,
      @NonNull View dualViewRight) {
    this.rootView = rootView;
    this.dualViewLayout = dualViewLayout;
    this.dualViewLeft = dualViewLeft;
    this.dualViewRight = dualViewRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualViewFrameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root is cast first, and dualViewLayout and getRoot return this same object.
      FrameLayout dualViewLayout = (FrameLayout) rootView;

      id = ResourceIds.dualViewLeft;
      View dualViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (dualViewLeft == null) {
        break missingId;
      }

      id = ResourceIds.dualViewRight;
      View dualViewRight = ViewBindings.findChildViewById(rootView, id);
      if (dualViewRight == null) {
        break missingId;
      }

      return new DualViewFrameBinding(dualViewLayout, dualViewLayout, dualViewLeft,
          dualViewRight);
    }
    // Names the first absent child. For example, with both missing the message names dualViewLeft,
    // since the right one is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
