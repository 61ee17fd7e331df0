/*
 * Inflates or binds the exterior_camera layout and exposes its views as typed final fields, among
 * them a camera view, a video view, a record button, a recycler and seven nested bindings. Both
 * inflate overloads pass the inflated root to bind. bind walks a fixed sequence of twenty child
 * ids and wraps some children in their own bindings as soon as each one is found. It builds the
 * instance through the private constructor only when every lookup succeeded, and the first null
 * lookup ends it with a NullPointerException naming the id being sought.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.brinedex.ui.widgets.ExteriorCameraView;
import com.brinedex.ui.widgets.VideoCameraRecordButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ExteriorCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Found by id exterior_camera_content. Unlike panel, it is a child view, not the root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ExteriorCameraView camera;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final View separator;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final VideoView video;

  /**
   * Set to the root view itself rather than found among the children, so panel and getRoot refer
   * to the same object.
   */
  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final VideoCameraRecordButton recordButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameImageBinding frameImage;

  /**
   * Wraps the exterior_camera_controls child in an ImageCaptionBinding.
   */
  @NonNull
  public final ImageCaptionBinding controls;

  @NonNull
  public final ImageTextBinding imageText;

  /**
   * Wraps the exterior_camera_record_bar child in a PlaybackBinding.
   */
  @NonNull
  public final PlaybackBinding recordBar;

  /**
   * Found by ResourceIds.photo_card_overlay, the same id CustomVideoBinding uses, and wrapped in a
   * PhotoCardBinding.
   */
  @NonNull
  public final PhotoCardBinding overlay;

  @NonNull
  public final ThumbnailBinding thumbnail;

  /**
   * Wraps the exterior_camera_playback child in a RecordBinding, while recordBar holds a
   * PlaybackBinding; go by the type, not the name.
   */
  @NonNull
  public final RecordBinding playback;

  /**
   * Private, and bind is its only caller. The argument order differs from both the field order and
   * the lookup order in bind, so each argument must be matched by position when the list changes.
   */
  private ExteriorCameraBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout content, @NonNull ExteriorCameraView camera,
      @NonNull ImageView image, @NonNull FrameLayout frame, @NonNull FrameLayout footer,
      @NonNull View separator, @NonNull Button secondButton, @NonNull VideoView video,
      @NonNull ConstraintLayout panel, @NonNull FrameLayout overlayFrame,
      @NonNull VideoCameraRecordButton recordButton, @NonNull RecyclerView recycler,
      @NonNull View divider, @NonNull FrameImageBinding frameImage,
      @NonNull ImageCaptionBinding controls, @NonNull ImageTextBinding imageText,
      @NonNull PlaybackBinding recordBar, @NonNull PhotoCardBinding overlay,
      @NonNull ThumbnailBinding thumbnail, @NonNull RecordBinding playback) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.camera = camera;
    this.image = image;
    this.frame = frame;
    this.footer = footer;
    this.separator = separator;
    this.secondButton = secondButton;
    this.video = video;
    this.panel = panel;
    this.overlayFrame = overlayFrame;
    this.recordButton = recordButton;
    this.recycler = recycler;
    this.divider = divider;
    this.frameImage = frameImage;
    this.controls = controls;
    this.imageText = imageText;
    this.recordBar = recordBar;
    this.overlay = overlay;
    this.thumbnail = thumbnail;
    this.playback = playback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExteriorCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExteriorCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is used only to build layout params, and
    // attaching happens below.
    View root = inflater.inflate(LayoutIds.exterior_camera, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent; with a null parent
      // this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExteriorCameraBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The twenty lookups below run in a fixed order. A break at any of them skips the return and
    // leaves id naming that lookup, which the code after the block reports.
    missingId: {
      id = ResourceIds.exterior_camera_content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ResourceIds.exterior_camera_camera;
      ExteriorCameraView camera = (ExteriorCameraView) ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = ResourceIds.exterior_camera_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.exterior_camera_controls;
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      // The nested binding is built right after its child is found and before the frame lookup.
      // Any exception from ImageCaptionBinding.bind therefore propagates before a later missing id
      // can be reported.
      ImageCaptionBinding binding_controls = ImageCaptionBinding.bind(controls);

      id = ResourceIds.exterior_camera_frame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.exterior_camera_overlay_frame;
      FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = ResourceIds.exterior_camera_record_button;
      // A view with this id that is not a VideoCameraRecordButton fails here with
      // ClassCastException, not with the missing-view error.
      VideoCameraRecordButton recordButton = (VideoCameraRecordButton) ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = ResourceIds.exterior_camera_recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ResourceIds.exterior_camera_button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.exterior_camera_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast with no lookup or null check. A root that is not a ConstraintLayout
      // throws ClassCastException here, after ten children have already been found.
      ConstraintLayout panel = (ConstraintLayout) rootView;

      id = ResourceIds.exterior_camera_footer;
      FrameLayout footer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ResourceIds.exterior_camera_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.exterior_camera_second_button;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.exterior_camera_video;
      VideoView video = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // thumbnail, playback, recordBar, imageText, frameImage and overlay are each found as a
      // plain View and then wrapped. Each wrapper's bind runs only if its child exists.
      id = ResourceIds.exterior_camera_thumbnail;
      View thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      ThumbnailBinding binding_thumbnail = ThumbnailBinding.bind(thumbnail);

      id = ResourceIds.exterior_camera_playback;
      View playback = ViewBindings.findChildViewById(rootView, id);
      if (playback == null) {
        break missingId;
      }
      RecordBinding binding_playback = RecordBinding.bind(playback);

      id = ResourceIds.exterior_camera_record_bar;
      View recordBar = ViewBindings.findChildViewById(rootView, id);
      if (recordBar == null) {
        break missingId;
      }
      PlaybackBinding binding_recordBar = PlaybackBinding.bind(recordBar);

      id = ResourceIds.exterior_camera_image_text;
      View imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }
      ImageTextBinding binding_imageText = ImageTextBinding.bind(imageText);

      id = ResourceIds.exterior_camera_frame_image;
      View frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }
      FrameImageBinding binding_frameImage = FrameImageBinding.bind(frameImage);

      id = ResourceIds.photo_card_overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      PhotoCardBinding binding_overlay = PhotoCardBinding.bind(overlay);

      // Every local is non-null at this point. The argument order must match the constructor's
      // parameters, where the seven nested bindings come last.
      return new ExteriorCameraBinding((ConstraintLayout) rootView, button, content, camera, image, frame, footer, separator, secondButton, video, panel, overlayFrame, recordButton, recycler, divider, binding_frameImage, binding_controls, binding_imageText, binding_recordBar, binding_overlay, binding_thumbnail, binding_playback);
    }
    // Reached only by a break. getResourceName converts the id of the failed lookup into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
