/*
 * Inflates or binds the custom_video layout, whose root is a ConstraintLayout, and exposes its
 * children as typed final fields. Both inflate overloads end in bind. bind looks up ten children
 * in a fixed order, wraps the overlay child in a PhotoCardBinding, and hands everything to the
 * private constructor. A missing child makes bind throw a NullPointerException naming the resource
 * id that was being looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinedex.ui.components.CustomVideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ResourceIds;

public final class CustomVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Button button;

  /**
   * Not a child: bind sets it to the root view itself, so container and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final TextView title;

  @NonNull
  public final CustomVideoView video;

  /**
   * Found by ResourceIds.photo_card_overlay rather than by a custom_video id, then wrapped in
   * PhotoCardBinding.
   */
  @NonNull
  public final PhotoCardBinding overlay;

  private CustomVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull Button button, @NonNull ConstraintLayout container, @NonNull FrameLayout frame,
      @NonNull ProgressBar progress, @NonNull Button secondaryButton, @NonNull View topDivider,
      @NonNull ConstraintLayout panel, @NonNull TextView title, @NonNull CustomVideoView video,
      @NonNull PhotoCardBinding overlay) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.button = button;
    this.container = container;
    this.frame = frame;
    this.progress = progress;
    this.secondaryButton = secondaryButton;
    this.topDivider = topDivider;
    this.panel = panel;
    this.title = title;
    this.video = video;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params for the root, and attaching is done separately below.
    View root = inflater.inflate(LayoutIds.custom_video, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent; with a null parent
      // this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break skips the return and leaves id holding the failed lookup. The return is reached only
    // when none of the ten lookups is null.
    missingId: {
      id = ResourceIds.custom_video_bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ResourceIds.custom_video_top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ResourceIds.custom_video_frame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is cast, which throws ClassCastException
      // if it is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.custom_video_button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.custom_video_progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.custom_video_video;
      CustomVideoView video = (CustomVideoView) ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = ResourceIds.custom_video_panel;
      ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ResourceIds.custom_video_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.custom_video_secondary_button;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The overlay is looked up last, so PhotoCardBinding.bind is the final point of failure
      // before the instance is built.
      id = ResourceIds.photo_card_overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      PhotoCardBinding binding_overlay = PhotoCardBinding.bind(overlay);

      return new CustomVideoBinding((ConstraintLayout) rootView, bottomDivider, button, container, frame, progress, secondaryButton, topDivider, panel, title, video, binding_overlay);
    }
    // getResourceName maps the id of the failed lookup to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
