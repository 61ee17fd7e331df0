/*
 * Binds the details text block in R.layout.details_text, whose one required child has the ID
 * R.id.detailsTextTitle and is exposed as titleText. With a single lookup, bind needs no labeled
 * block: it checks rootView, looks up the title and throws at once if it is missing.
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
 * Binds the details text block of a media set row.
 */
public final class DetailsTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.detailsTextTitle; the field name does not match that ID.
   */
  @NonNull
  public final TextView titleText;

  private DetailsTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it can be passed to bind. The optional addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.details_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsTextBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with the message "rootView", before any lookup or cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.detailsTextTitle);
    if (titleText == null) {
      // The ID is named directly here because no id variable is tracked when there is only one
      // lookup.
      String missingId = rootView.getResources().getResourceName(R.id.detailsTextTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a ConstraintLayout fails this cast with a ClassCastException, even after
    // the title was found.
    return new DetailsTextBinding((ConstraintLayout) rootView, titleText);
  }
}
