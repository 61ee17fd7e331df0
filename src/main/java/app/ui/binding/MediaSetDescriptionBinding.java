/*
 * Collects typed references to the nine text views of a media_set_description panel: the media set
 * id, product name, creator, date, image and special-image counts, and three delivery detail
 * texts. Either inflate overload builds the panel from media_set_description and ends in bind, and
 * bind can also wrap a root that already exists. bind finds the nine views one at a time and
 * constructs the binding only after every lookup succeeds. Otherwise it throws with the first
 * missing ID.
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
 * Binds the media set description: ids, product, creator, date, image counts and delivery details.
 */
public final class MediaSetDescriptionBinding implements ViewBinding {
  /**
   * This is the panel root handed to bind and returned by getRoot. It is never the parent the
   * panel may be added to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is found by the mediaSetId ID inside this panel. It shares its field name with
   * MediaSetItemBinding but belongs to a different layout.
   */
  @NonNull
  public final TextView mediaSetId;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView createdBy;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView imagesQuantity;

  @NonNull
  public final TextView specialImagesQuantity;

  @NonNull
  public final TextView rmddiImageDeliveryResolution;

  @NonNull
  public final TextView rmddiImageRatio;

  @NonNull
  public final TextView rmddiDeliveryFileType;

  /**
   * The constructor is private. bind is its only caller, and bind passes only views it has
   * confirmed are non-null.
   */
  private MediaSetDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mediaSetId,
      @NonNull TextView productName,
      @NonNull TextView createdBy,
      @NonNull TextView dateText,
      @NonNull TextView imagesQuantity,
      @NonNull TextView specialImagesQuantity,
      @NonNull TextView rmddiImageDeliveryResolution,
      @NonNull TextView rmddiImageRatio,
      @NonNull TextView rmddiDeliveryFileType) {
    this.rootView = rootView;
    this.mediaSetId = mediaSetId;
    this.productName = productName;
    this.createdBy = createdBy;
    this.dateText = dateText;
    this.imagesQuantity = imagesQuantity;
    this.specialImagesQuantity = specialImagesQuantity;
    this.rmddiImageDeliveryResolution = rmddiImageDeliveryResolution;
    this.rmddiImageRatio = rmddiImageRatio;
    this.rmddiDeliveryFileType = rmddiDeliveryFileType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaSetDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the panel comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaSetDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The panel is inflated with attach false so that root is the panel and not the parent. If
    // attachToParent is true, the panel is then added by hand, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.media_set_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaSetDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // Lookups follow the constructor's order, and a missing ID ends the block at once. For
    // example, if createdBy is absent, id is R.id.createdBy, and the six views from dateText on
    // are never searched.
    missingId: {
      id = R.id.mediaSetId;
      TextView mediaSetId = ViewBindings.findChildViewById(rootView, id);
      if (mediaSetId == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.createdBy;
      TextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.imagesQuantity;
      TextView imagesQuantity = ViewBindings.findChildViewById(rootView, id);
      if (imagesQuantity == null) {
        break missingId;
      }

      id = R.id.specialImagesQuantity;
      TextView specialImagesQuantity = ViewBindings.findChildViewById(rootView, id);
      if (specialImagesQuantity == null) {
        break missingId;
      }

      id = R.id.rmddiImageDeliveryResolution;
      TextView rmddiImageDeliveryResolution = ViewBindings.findChildViewById(rootView, id);
      if (rmddiImageDeliveryResolution == null) {
        break missingId;
      }

      id = R.id.rmddiImageRatio;
      TextView rmddiImageRatio = ViewBindings.findChildViewById(rootView, id);
      if (rmddiImageRatio == null) {
        break missingId;
      }

      id = R.id.rmddiDeliveryFileType;
      TextView rmddiDeliveryFileType = ViewBindings.findChildViewById(rootView, id);
      if (rmddiDeliveryFileType == null) {
        break missingId;
      }

      // This line runs only after all nine lookups succeed. The cast then requires the layout root
      // to be a ConstraintLayout.
      return new MediaSetDescriptionBinding((ConstraintLayout) rootView, mediaSetId, productName, createdBy, dateText, imagesQuantity, specialImagesQuantity, rmddiImageDeliveryResolution, rmddiImageRatio, rmddiDeliveryFileType);
    }
    // id holds the ID that failed, and getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
