/*
 * Binds a header layout whose ConstraintLayout root is exposed twice, as the root and as
 * containerView, plus one text child found by ID. bind throws with the resource name when that
 * child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final TextView iconTextView;

  private HeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView,
      @NonNull TextView iconTextView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.iconTextView = iconTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException even when the text child exists.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = ResourceIds.headerIconText;
      TextView iconTextView = ViewBindings.findChildViewById(rootView, id);
      if (iconTextView == null) {
        break missingId;
      }

      return new HeaderBinding((ConstraintLayout) rootView, containerView, iconTextView);
    }
    // Only one ID is checked, so a failure here always names ResourceIds.headerIconText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
