/*
 * Gives typed access to the eight text views of an item_product_click row: position, name, edit
 * label, photo total label and count, special photos label, retouch type and delivery time.
 * inflate creates the row from item_product_click and always hands it to bind. bind resolves the
 * eight IDs one after another and either returns a complete binding or throws for the first ID it
 * cannot find. The binding keeps no state beyond these final references.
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
 * Binds the clickable product info row.
 */
public final class ItemProductClickBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is typed ConstraintLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView editLabel;

  @NonNull
  public final TextView totalPhotoLabel;

  @NonNull
  public final TextView photosCountText;

  @NonNull
  public final TextView specialPhotosLabel;

  @NonNull
  public final TextView retouchTypeText;

  @NonNull
  public final TextView deliveryTimeText;

  /**
   * The constructor is private, so every instance holds views that bind has already null-checked.
   */
  private ItemProductClickBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView positionText,
      @NonNull TextView nameText,
      @NonNull TextView editLabel,
      @NonNull TextView totalPhotoLabel,
      @NonNull TextView photosCountText,
      @NonNull TextView specialPhotosLabel,
      @NonNull TextView retouchTypeText,
      @NonNull TextView deliveryTimeText) {
    this.rootView = rootView;
    this.positionText = positionText;
    this.nameText = nameText;
    this.editLabel = editLabel;
    this.totalPhotoLabel = totalPhotoLabel;
    this.photosCountText = photosCountText;
    this.specialPhotosLabel = specialPhotosLabel;
    this.retouchTypeText = retouchTypeText;
    this.deliveryTimeText = deliveryTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, which yields a detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false here and calling addView below makes root the new row in both cases,
    // never the parent. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_product_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductClickBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // The order of lookups decides which ID is reported. For example, with positionText present
    // and both nameText and editLabel absent, the break happens at nameText, and editLabel is
    // never searched.
    missingId: {
      id = R.id.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.editLabel;
      TextView editLabel = ViewBindings.findChildViewById(rootView, id);
      if (editLabel == null) {
        break missingId;
      }

      id = R.id.totalPhotoLabel;
      TextView totalPhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPhotoLabel == null) {
        break missingId;
      }

      id = R.id.photosCountText;
      TextView photosCountText = ViewBindings.findChildViewById(rootView, id);
      if (photosCountText == null) {
        break missingId;
      }

      id = R.id.specialPhotosLabel;
      TextView specialPhotosLabel = ViewBindings.findChildViewById(rootView, id);
      if (specialPhotosLabel == null) {
        break missingId;
      }

      id = R.id.retouchTypeText;
      TextView retouchTypeText = ViewBindings.findChildViewById(rootView, id);
      if (retouchTypeText == null) {
        break missingId;
      }

      id = R.id.deliveryTimeText;
      TextView deliveryTimeText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeText == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed. The root must be a
      // ConstraintLayout, or this cast throws a ClassCastException.
      return new ItemProductClickBinding((ConstraintLayout) rootView, positionText, nameText, editLabel, totalPhotoLabel, photosCountText, specialPhotosLabel, retouchTypeText, deliveryTimeText);
    }
    // id is the last ID assigned before the break. getResourceName expands it to its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
