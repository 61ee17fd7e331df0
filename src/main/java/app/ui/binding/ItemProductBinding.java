/*
 * Holds typed references to the seven text views of an item_product row: the product name and its
 * photo, delivery, file type, ratio and resolution details. Both inflate overloads inflate
 * item_product and then pass the root to bind, and bind also serves callers that already hold a
 * root view. The result is either a binding with every view present, or an exception from bind
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds the product description row: name and the delivery, file and photo details.
 */
public final class ItemProductBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the inflated row itself, not any parent the row was added
   * to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView cartridgePhotosText;

  @NonNull
  public final TextView specialPhotosText;

  @NonNull
  public final TextView deliveryTimeText;

  @NonNull
  public final TextView fileTypeText;

  @NonNull
  public final TextView imageRatioText;

  @NonNull
  public final TextView resolutionText;

  /**
   * The constructor is private, so instances come only from bind, after all seven views have been
   * found.
   */
  private ItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText,
      @NonNull TextView cartridgePhotosText,
      @NonNull TextView specialPhotosText,
      @NonNull TextView deliveryTimeText,
      @NonNull TextView fileTypeText,
      @NonNull TextView imageRatioText,
      @NonNull TextView resolutionText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.cartridgePhotosText = cartridgePhotosText;
    this.specialPhotosText = specialPhotosText;
    this.deliveryTimeText = deliveryTimeText;
    this.fileTypeText = fileTypeText;
    this.imageRatioText = imageRatioText;
    this.resolutionText = resolutionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflate with no parent and no attach, so the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root pointing at the row. When attachToParent is true, the
    // row is then added to parent by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // Each step overwrites id before its lookup, so at a break id names exactly the view that came
    // back null. For example, if nameText through deliveryTimeText are present and fileTypeText is
    // absent, the block stops at fileTypeText, and imageRatioText and resolutionText are never
    // searched.
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.cartridgePhotosText;
      TextView cartridgePhotosText = ViewBindings.findChildViewById(rootView, id);
      if (cartridgePhotosText == null) {
        break missingId;
      }

      id = R.id.specialPhotosText;
      TextView specialPhotosText = ViewBindings.findChildViewById(rootView, id);
      if (specialPhotosText == null) {
        break missingId;
      }

      id = R.id.deliveryTimeText;
      TextView deliveryTimeText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeText == null) {
        break missingId;
      }

      id = R.id.fileTypeText;
      TextView fileTypeText = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeText == null) {
        break missingId;
      }

      id = R.id.imageRatioText;
      TextView imageRatioText = ViewBindings.findChildViewById(rootView, id);
      if (imageRatioText == null) {
        break missingId;
      }

      id = R.id.resolutionText;
      TextView resolutionText = ViewBindings.findChildViewById(rootView, id);
      if (resolutionText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and it runs only after all seven lookups have
      // succeeded.
      return new ItemProductBinding((ConstraintLayout) rootView, nameText, cartridgePhotosText, specialPhotosText, deliveryTimeText, fileTypeText, imageRatioText, resolutionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
