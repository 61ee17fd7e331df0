/*
 * Inflates or wraps a card layout with a title, subtitle, image frame, divider, five label/value
 * rows, a badge and a footer. inflate always ends in bind. bind finds twenty-two children by id in
 * one fixed sequence and passes them to the private constructor. If any lookup returns null, the
 * block is left at once, and the id of that lookup is reported by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id as a child, so it is a distinct view from rootView, unlike the container fields in
   * CameraScreenBinding and ImagePairBinding, which are the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final View divider;

  /**
   * Each numbered row is a ConstraintLayout holding the label and value with the same number; the
   * five groups are looked up one after another in row order.
   */
  @NonNull
  public final ConstraintLayout row1;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView value1;

  @NonNull
  public final ConstraintLayout row2;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView value2;

  /**
   * Declared as AppCompatTextView, so the view with this id must be of that class or a subclass; a
   * plain TextView would fail the cast after lookup.
   */
  @NonNull
  public final AppCompatTextView badge;

  @NonNull
  public final ConstraintLayout row3;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView value3;

  @NonNull
  public final ConstraintLayout row4;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView value4;

  @NonNull
  public final ConstraintLayout row5;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView value5;

  /**
   * Also typed AppCompatTextView and the last view looked up, so it is found only after every row
   * has resolved.
   */
  @NonNull
  public final AppCompatTextView footer;

  private ProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull FrameLayout imageFrame, @NonNull View divider,
      @NonNull ConstraintLayout row1, @NonNull TextView label1, @NonNull TextView value1,
      @NonNull ConstraintLayout row2, @NonNull TextView label2, @NonNull TextView value2,
      @NonNull AppCompatTextView badge, @NonNull ConstraintLayout row3,
      @NonNull TextView label3, @NonNull TextView value3, @NonNull ConstraintLayout row4,
      @NonNull TextView label4, @NonNull TextView value4, @NonNull ConstraintLayout row5,
      @NonNull TextView label5, @NonNull TextView value5,
      @NonNull AppCompatTextView footer) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageFrame = imageFrame;
    this.divider = divider;
    this.row1 = row1;
    this.label1 = label1;
    this.value1 = value1;
    this.row2 = row2;
    this.label2 = label2;
    this.value2 = value2;
    this.badge = badge;
    this.row3 = row3;
    this.label3 = label3;
    this.value3 = value3;
    this.row4 = row4;
    this.label4 = label4;
    this.value4 = value4;
    this.row5 = row5;
    this.label5 = label5;
    this.value5 = value5;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself is returned; if attachToParent is true, parent must
    // be non-null for addView to succeed.
    View root = inflater.inflate(LayoutIds.profileCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the error names the first absent view; if both label3 and
    // footer are missing, the message names label3, because it comes earlier in the sequence.
    int id;
    missingId: {
      // Lookup order matches the constructor's parameter order, which keeps the sequence easy to
      // check when a view is added or moved.
      id = ResourceIds.profileCardContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.profileCardTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.profileCardSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.profileCardImageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = ResourceIds.profileCardDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.profileCardRow1;
      ConstraintLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = ResourceIds.profileCardLabel1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = ResourceIds.profileCardValue1;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = ResourceIds.profileCardRow2;
      ConstraintLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = ResourceIds.profileCardLabel2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = ResourceIds.profileCardValue2;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      // The badge is looked up between the second and third rows, so an absent badge is reported
      // only after both of those rows resolved.
      id = ResourceIds.profileCardBadge;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ResourceIds.profileCardRow3;
      ConstraintLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = ResourceIds.profileCardLabel3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = ResourceIds.profileCardValue3;
      TextView value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      id = ResourceIds.profileCardRow4;
      ConstraintLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = ResourceIds.profileCardLabel4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = ResourceIds.profileCardValue4;
      TextView value4 = ViewBindings.findChildViewById(rootView, id);
      if (value4 == null) {
        break missingId;
      }

      id = ResourceIds.profileCardRow5;
      ConstraintLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = ResourceIds.profileCardLabel5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = ResourceIds.profileCardValue5;
      TextView value5 = ViewBindings.findChildViewById(rootView, id);
      if (value5 == null) {
        break missingId;
      }

      id = ResourceIds.profileCardFooter;
      AppCompatTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root cast happens after all twenty-two lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every child was found.
      return new ProfileCardBinding((ConstraintLayout) rootView, container, titleText, subtitleText,
          imageFrame, divider, row1, label1, value1, row2, label2, value2, badge, row3, label3,
          value3, row4, label4, value4, row5, label5, value5, footer);
    }
    // Reached only through a break; getResourceName converts the stored id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
