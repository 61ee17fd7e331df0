/*
 * Binds the guideline overlay layout, whose header is an included layout bound by
 * DualViewFrameBinding. The only inflate overload takes a parent and an attach flag, then passes
 * the inflated root to bind. bind checks and binds the header first, then looks up eight more ids
 * in order, and throws naming the first one missing. The root is cast to ConstraintLayout only
 * once every child has been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelineOverlayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the DualViewFrameBinding built from the view with the overlayHeader id, not that view
   * itself.
   */
  public final DualViewFrameBinding header;

  public final Guideline guideline;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final TextView titleText;

  /**
   * Found by its own id, so this is a child ConstraintLayout distinct from the root, unlike the
   * contentLayout field in ButtonPanelBinding.
   */
  public final ConstraintLayout contentLayout;

  public final TextView subtitleText;

  public final View divider;

  /**
   * Only bind calls this constructor, after all lookups succeed, so every field is non-null.
   */
  private GuidelineOverlayBinding(ConstraintLayout rootView, DualViewFrameBinding header,
      Guideline guideline, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      TextView titleText, ConstraintLayout contentLayout, TextView subtitleText, View divider) {
    this.rootView = rootView;
    this.header = header;
    this.guideline = guideline;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here; parent may be null only when attachToParent is
   * false, since addView is called on it otherwise.
   */
  public static GuidelineOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; addView below attaches the
    // view before bind checks its children.
    View root = inflater.inflate(LayoutIds.guidelineOverlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuidelineOverlayBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.overlayHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is an included layout with its own binding. If one of its children is missing,
      // DualViewFrameBinding throws first and names its own id.
      DualViewFrameBinding headerBinding = DualViewFrameBinding.bind(header);

      id = ResourceIds.overlayGuideline;
      // findChildViewById is generic, so the result is cast to Guideline at this assignment; a
      // view with this id but another type fails here with ClassCastException instead of breaking
      // out.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ResourceIds.overlayImageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ResourceIds.overlayImageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ResourceIds.overlayImageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ResourceIds.overlayTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.overlayContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.overlaySubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.overlayDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast happens only here, after all nine lookups, so a root that is not a
      // ConstraintLayout is reported only when every child is present.
      return new GuidelineOverlayBinding((ConstraintLayout) rootView, headerBinding, guideline,
          imageOne, imageTwo, imageThree, titleText, contentLayout, subtitleText, divider);
    }
    // id still holds the value set just before the failed lookup, which is what the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
