/*
 * Holds typed references to the views of the button panel layout. Both inflate overloads inflate
 * the layout and hand its root to bind. bind looks up each required child by id in a fixed order,
 * and either returns a binding that holds all of them or throws naming the first id it could not
 * find. The root and contentLayout are the same ConstraintLayout object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object in contentLayout too.
   */
  private final ConstraintLayout rootView;

  public final ImageView iconOne;

  public final View dividerTop;

  public final View dividerBottom;

  public final ImageView imageEnd;

  public final ImageView imageStart;

  public final View dividerCenter;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it always equals
   * getRoot().
   */
  public final ConstraintLayout contentLayout;

  public final Button primaryButton;

  public final TextView messageText;

  public final Button secondaryButton;

  public final ImageView closeIcon;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned a non-null
   * view, so no field of a returned binding is null.
   */
  private ButtonPanelBinding(ConstraintLayout rootView, ImageView iconOne, View dividerTop,
      View dividerBottom, ImageView imageEnd, ImageView imageStart, View dividerCenter,
      ConstraintLayout contentLayout, Button primaryButton, TextView messageText,
      Button secondaryButton, ImageView closeIcon) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.imageEnd = imageEnd;
    this.imageStart = imageStart;
    this.dividerCenter = dividerCenter;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.messageText = messageText;
    this.secondaryButton = secondaryButton;
    this.closeIcon = closeIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonPanelBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  public static ButtonPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: parent only supplies the root's
    // layout params, and the view is attached by addView below. A true attachToParent with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(LayoutIds.buttonPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  public static ButtonPanelBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.panelIcon;
      // Each step sets id before its lookup, so when a view is null the break leaves id holding
      // that view's id. If both panelDividerTop and panelCloseIcon were missing, the error would
      // name panelDividerTop, because it is checked earlier.
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ResourceIds.panelDividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ResourceIds.panelDividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ResourceIds.panelImageEnd;
      ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }

      id = ResourceIds.panelImageStart;
      ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }

      id = ResourceIds.panelDividerCenter;
      View dividerCenter = ViewBindings.findChildViewById(rootView, id);
      if (dividerCenter == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after the
      // first six lookups have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.panelPrimaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.panelMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ResourceIds.panelSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.panelCloseIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // contentLayout fills both the root slot and the contentLayout slot of the constructor.
      return new ButtonPanelBinding(contentLayout, iconOne, dividerTop, dividerBottom, imageEnd,
          imageStart, dividerCenter, contentLayout, primaryButton, messageText, secondaryButton,
          closeIcon);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
