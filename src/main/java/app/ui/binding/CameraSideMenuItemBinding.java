/*
 * Gives typed access to one camera side menu item from R.layout.camera_side_menu_item. bind
 * resolves five views by ID in a fixed order and builds the binding only after all five are found.
 * Each binding holds the views of one inflated item, so every item needs its own bind call.
 * Callers write the number and cartridge type text, and set the background, through the public
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds one item of the camera side menu: number, cartridge type and status background.
 */
public final class CameraSideMenuItemBinding implements ViewBinding {
  /**
   * Root of the item, cast to ConstraintLayout in bind; a root of another class fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so any view class under R.id.backgroundView is accepted without a cast
   * failure.
   */
  @NonNull
  public final View backgroundView;

  /**
   * The two LinearLayout containers are bound along with the TextViews they presumably hold.
   * Lookups go through rootView and not through these containers, so nesting can change as long as
   * the IDs stay under the root.
   */
  @NonNull
  public final LinearLayout rcoiInfoContainer;

  @NonNull
  public final TextView number;

  @NonNull
  public final LinearLayout rcoiCartridgeTypeContainer;

  @NonNull
  public final TextView cartridgeType;

  private CameraSideMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView,
      @NonNull LinearLayout rcoiInfoContainer,
      @NonNull TextView number,
      @NonNull LinearLayout rcoiCartridgeTypeContainer,
      @NonNull TextView cartridgeType) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.rcoiInfoContainer = rcoiInfoContainer;
    this.number = number;
    this.rcoiCartridgeTypeContainer = rcoiCartridgeTypeContainer;
    this.cartridgeType = cartridgeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraSideMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent lets the inflater apply the item's layout_ attributes, but the root is always
   * inflated unattached. With attachToParent true and a null parent, addView throws a
   * NullPointerException.
   */
  @NonNull
  public static CameraSideMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_side_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraSideMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // The lookup order is backgroundView, rcoiInfoContainer, number, rcoiCartridgeTypeContainer,
    // cartridgeType. For example, if only rcoiInfoContainer is absent, the walk stops at the
    // second ID, and the error names it even though number and the later views are never checked.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.rcoiInfoContainer;
      LinearLayout rcoiInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcoiInfoContainer == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.rcoiCartridgeTypeContainer;
      LinearLayout rcoiCartridgeTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcoiCartridgeTypeContainer == null) {
        break missingId;
      }

      id = R.id.cartridgeType;
      TextView cartridgeType = ViewBindings.findChildViewById(rootView, id);
      if (cartridgeType == null) {
        break missingId;
      }

      // Runs only once all five lookups are non-null, so every @NonNull field is set.
      return new CameraSideMenuItemBinding((ConstraintLayout) rootView, backgroundView, rcoiInfoContainer, number, rcoiCartridgeTypeContainer, cartridgeType);
    }
    // getResourceName turns the int in id into a package:type/entry name, so in the example the
    // message ends in id/rcoiInfoContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
