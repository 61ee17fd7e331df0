/*
 * Binds a ConstraintLayout holding a title TextView and two Buttons. The only inflate overload
 * passes the inflated root to bind, which looks up title, left and right in that order. bind
 * throws naming the first missing id and casts the root only after all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final Button leftButton;

  public final Button rightButton;

  /**
   * Only bind calls this constructor, after all three lookups succeed, so no field is null.
   */
  private TwoButtonBinding(ConstraintLayout rootView, TextView titleText, Button leftButton,
      Button rightButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload; pass a null parent only with attachToParent false.
   */
  public static TwoButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params, and addView below attaches the
    // root before bind runs.
    View root = inflater.inflate(LayoutIds.twoButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoButtonBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of the checks decides the message: with both buttons missing but the title
      // present, the error names twoButtonLeft.
      id = ResourceIds.twoButtonTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.twoButtonLeft;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = ResourceIds.twoButtonRight;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all three
      // children are found.
      return new TwoButtonBinding((ConstraintLayout) rootView, titleText, leftButton, rightButton);
    }
    // Reached only through a break; getResourceName turns the failed id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
