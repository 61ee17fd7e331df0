/*
 * Binds a row whose LinearLayout root holds a status text and two image views. bind finds the
 * three children by ID in turn and hands them with the root to the private constructor. It throws
 * with the resource name of the first child it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class IconRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final ImageView trailingIconView;

  @NonNull
  public final ImageView checkmarkView;

  private IconRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusTextView,
      @NonNull ImageView trailingIconView, @NonNull ImageView checkmarkView) {
    this.rootView = rootView;
    this.statusTextView = statusTextView;
    this.trailingIconView = trailingIconView;
    this.checkmarkView = checkmarkView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ResourceIds.iconRowStatus;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = ResourceIds.iconRowTrailingIcon;
      // Lookup order decides what is reported. With both the trailing icon and the checkmark
      // absent, the message names ResourceIds.iconRowTrailingIcon, because the block is left at
      // the first failure.
      ImageView trailingIconView = ViewBindings.findChildViewById(rootView, id);
      if (trailingIconView == null) {
        break missingId;
      }

      id = ResourceIds.iconRowCheckmark;
      ImageView checkmarkView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all three children were found.
      return new IconRowBinding((LinearLayout) rootView, statusTextView, trailingIconView,
          checkmarkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
