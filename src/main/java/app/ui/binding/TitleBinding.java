/*
 * Binds a title layout whose ConstraintLayout root is exposed both as the root and as
 * containerLayout, plus one text child found by ID. bind throws with that child's resource name if
 * it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class TitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView titleTextView;

  private TitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of another type throws ClassCastException even
      // when the title text exists.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = ResourceIds.titleText;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new TitleBinding((ConstraintLayout) rootView, containerLayout, titleTextView);
    }
    // With a single lookup, a failure here always names ResourceIds.titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
