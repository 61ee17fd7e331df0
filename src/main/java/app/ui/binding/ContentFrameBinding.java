/*
 * Binds the content-frame layout: a ConstraintLayout root holding an image, a label and two
 * FrameLayout slots. inflate builds the tree and passes it to bind. bind casts the root, checks
 * each child id in order, and returns an instance whose looked-up fields are all non-null, or
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ContentFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final TextView frameLabel;

  @NonNull
  public final FrameLayout leftView;

  @NonNull
  public final FrameLayout rightView;

  private ContentFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frame, @NonNull ImageView frameImage,
      @NonNull TextView frameLabel, @NonNull FrameLayout leftView,
      @NonNull FrameLayout rightView) {
    this.rootView = rootView;
    this.frame = frame;
    this.frameImage = frameImage;
    this.frameLabel = frameLabel;
    this.leftView = leftView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's LayoutParams on the root while
    // returning the root itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.contentFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFrameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break from this block skips the return and falls through to the error below, with id
    // naming the lookup that failed.
    missingId: {
      // The cast happens before any lookup, so a wrong root type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout frame = (ConstraintLayout) rootView;

      id = ResourceIds.frameImage;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = ResourceIds.frameLabel;
      TextView frameLabel = ViewBindings.findChildViewById(rootView, id);
      if (frameLabel == null) {
        break missingId;
      }

      id = ResourceIds.leftView;
      FrameLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = ResourceIds.rightView;
      FrameLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      return new ContentFrameBinding(frame, frame, frameImage, frameLabel,
          leftView, rightView);
    }
    // Only the first missing view is reported. For example, with frameLabel and leftView both
    // absent, the message names frameLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
