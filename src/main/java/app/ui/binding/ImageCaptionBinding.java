/*
 * Binds a card layout whose ConstraintLayout root holds two ImageViews, a TextView and a divider
 * view. bind receives a tree inflated elsewhere, casts the root, and resolves the four children in
 * order. It returns an instance with every field set, or throws naming the first id it could not
 * find.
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

public final class ImageCaptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardText;

  /**
   * This field is looked up under ResourceIds.cardDivider, so the layout id and the field name
   * differ.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  private ImageCaptionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout card,
      @NonNull ImageView cardImage, @NonNull TextView cardText, @NonNull View divider,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.card = card;
    this.cardImage = cardImage;
    this.cardText = cardText;
    this.divider = divider;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCaptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break leaves this block and reaches the error code below, skipping the constructor.
    missingId: {
      ConstraintLayout card = (ConstraintLayout) rootView;

      id = ResourceIds.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = ResourceIds.cardText;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = ResourceIds.cardDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ImageCaptionBinding(card, card, cardImage, cardText,
          divider, icon);
    }
    // Only the first missing child is named. For example, if cardText is absent, divider and icon
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
