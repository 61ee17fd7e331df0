/*
 * Holds typed references to the eleven child views of an item_camera360 row: the type icon and
 * image, the name, label and dimensions texts, two field containers and two label/value text
 * pairs. Callers either inflate item_camera360 through an inflate overload, which hands the new
 * root to bind, or call bind on a root they already hold. bind fetches each view by ID in a fixed
 * order. It builds the binding only when every view is present and throws otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds one 360 camera or video product row: icon or image, name and two label/value fields.
 */
public final class ItemCamera360Binding implements ViewBinding {
  /**
   * This is the root of the row, the same object passed to bind. It is kept as a ConstraintLayout
   * because bind casts it to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView dimensionsText;

  /**
   * fieldOne and fieldTwo are bound as views in their own right. The label and value texts are
   * found by ID anywhere below the root, so bind does not depend on where they sit inside the
   * layout.
   */
  @NonNull
  public final LinearLayout fieldOne;

  @NonNull
  public final TextView imagesLabel;

  @NonNull
  public final TextView imagesValue;

  @NonNull
  public final LinearLayout fieldTwo;

  @NonNull
  public final TextView blurringLabel;

  @NonNull
  public final TextView blurringValue;

  /**
   * The constructor is private, so a binding exists only through bind, which has already checked
   * every argument against null.
   */
  private ItemCamera360Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView typeIcon,
      @NonNull ImageView imageView,
      @NonNull TextView nameText,
      @NonNull TextView labelText,
      @NonNull TextView dimensionsText,
      @NonNull LinearLayout fieldOne,
      @NonNull TextView imagesLabel,
      @NonNull TextView imagesValue,
      @NonNull LinearLayout fieldTwo,
      @NonNull TextView blurringLabel,
      @NonNull TextView blurringValue) {
    this.rootView = rootView;
    this.typeIcon = typeIcon;
    this.imageView = imageView;
    this.nameText = nameText;
    this.labelText = labelText;
    this.dimensionsText = dimensionsText;
    this.fieldOne = fieldOne;
    this.imagesLabel = imagesLabel;
    this.imagesValue = imagesValue;
    this.fieldTwo = fieldTwo;
    this.blurringLabel = blurringLabel;
    this.blurringValue = blurringValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCamera360Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCamera360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, and addView is then called by hand, so root is always
    // the new row and never the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_camera360, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCamera360Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // Lookups run top to bottom and stop at the first miss. For example, if both imageView and
    // nameText are missing, the error reports only imageView, and the later views are never
    // searched.
    missingId: {
      id = R.id.typeIcon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.dimensionsText;
      TextView dimensionsText = ViewBindings.findChildViewById(rootView, id);
      if (dimensionsText == null) {
        break missingId;
      }

      id = R.id.fieldOne;
      LinearLayout fieldOne = ViewBindings.findChildViewById(rootView, id);
      if (fieldOne == null) {
        break missingId;
      }

      id = R.id.imagesLabel;
      TextView imagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (imagesLabel == null) {
        break missingId;
      }

      id = R.id.imagesValue;
      TextView imagesValue = ViewBindings.findChildViewById(rootView, id);
      if (imagesValue == null) {
        break missingId;
      }

      id = R.id.fieldTwo;
      LinearLayout fieldTwo = ViewBindings.findChildViewById(rootView, id);
      if (fieldTwo == null) {
        break missingId;
      }

      id = R.id.blurringLabel;
      TextView blurringLabel = ViewBindings.findChildViewById(rootView, id);
      if (blurringLabel == null) {
        break missingId;
      }

      id = R.id.blurringValue;
      TextView blurringValue = ViewBindings.findChildViewById(rootView, id);
      if (blurringValue == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups returned non-null views. The cast then
      // requires the inflated root to be a ConstraintLayout.
      return new ItemCamera360Binding((ConstraintLayout) rootView, typeIcon, imageView, nameText, labelText, dimensionsText, fieldOne, imagesLabel, imagesValue, fieldTwo, blurringLabel, blurringValue);
    }
    // id still holds the ID of the lookup that failed. getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
