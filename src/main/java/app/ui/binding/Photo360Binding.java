/*
 * Binds the 360 photo layout, a FrameLayout root holding a button, a ConstraintLayout container, a
 * GLPhotoView and three text views. inflate builds the tree from LayoutIds.photo360 and passes the
 * root to bind. bind looks up all six children by id in field order and builds the binding only if
 * each one is present; otherwise it throws a NullPointerException for the first missing id. Unlike
 * the bindings whose container is the root itself, container here is a separate child found by its
 * own id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;
import com.brinedex.ui.widgets.photo360.GLPhotoView;

public final class Photo360Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * A child ConstraintLayout, distinct from the FrameLayout root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final GLPhotoView photoView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView statusView;

  /**
   * Private: only bind creates instances, and only after all six views have been found.
   */
  private Photo360Binding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull ConstraintLayout container, @NonNull TextView titleView,
      @NonNull GLPhotoView photoView, @NonNull TextView subtitleView,
      @NonNull TextView statusView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.container = container;
    this.titleView = titleView;
    this.photoView = photoView;
    this.subtitleView = subtitleView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Photo360Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Photo360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; a parent, if given, still supplies
    // layout parameters.
    View root = inflater.inflate(LayoutIds.photo360, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Photo360Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the missing view.
    int id;
    missingId: {
      id = ResourceIds.photo360ActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is a FrameLayout, so the ConstraintLayout container has to be a child found by id
      // rather than a cast of the root.
      id = ResourceIds.photo360Container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.photo360Title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.photo360PhotoView;
      GLPhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = ResourceIds.photo360Subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.photo360Status;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here. If actionButton alone were missing, id would
      // still hold ResourceIds.photo360ActionButton and nothing else would be searched.
      return new Photo360Binding((FrameLayout) rootView, actionButton, container, titleView,
          photoView, subtitleView, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
