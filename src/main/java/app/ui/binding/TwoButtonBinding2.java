/*
 * Inflates or binds the two_button2 layout, a ConstraintLayout with a title and two buttons, and
 * exposes them as typed fields. Its single inflate overload needs an explicit parent argument and
 * passes the root to bind. bind looks up title, positive and negative in that order and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ResourceIds;

public final class TwoButtonBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button positive;

  @NonNull
  public final TextView title;

  /**
   * The parameters list negative before positive, the reverse of the lookup order in bind.
   * Swapping the arguments would expose each button under the other one's field.
   */
  private TwoButtonBinding2(@NonNull ConstraintLayout rootView, @NonNull Button negative,
      @NonNull Button positive, @NonNull TextView title) {
    this.rootView = rootView;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, which may be null, only supplies layout
    // params.
    View root = inflater.inflate(LayoutIds.two_button2, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoButtonBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break skips the return and leaves id naming the failed lookup. With several views missing,
    // the title is checked first, then positive, then negative.
    missingId: {
      id = ResourceIds.two_button2_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.two_button2_positive;
      Button positive = (Button) ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = ResourceIds.two_button2_negative;
      Button negative = (Button) ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a ConstraintLayout throws
      // ClassCastException after all three children were found.
      return new TwoButtonBinding2((ConstraintLayout) rootView, negative, positive, title);
    }
    // getResourceName converts the id of the failed lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
