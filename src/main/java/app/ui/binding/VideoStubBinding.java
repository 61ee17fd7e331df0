/*
 * Inflates or binds the video_stub layout, a ConstraintLayout holding a progress bar, an overlay,
 * two images, a play text, a ViewStub and a VideoView. Its single inflate overload takes an
 * explicit parent and passes the root to bind. bind casts the root, looks up seven children in a
 * fixed order, and builds the instance only when all of them are found. The first missing child
 * ends bind with a NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ResourceIds;

public final class VideoStubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, not a child, so container and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout overlay;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final AppCompatTextView playText;

  /**
   * Must still be in the hierarchy when bind runs. An inflated ViewStub removes itself from its
   * parent, so binding the same root again after that would fail on video_stub_stub.
   */
  @NonNull
  public final ViewStub stub;

  /**
   * The VideoView from the imported exomedia widget package, not android.widget.VideoView.
   */
  @NonNull
  public final VideoView video;

  private VideoStubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout overlay, @NonNull ImageView image, @NonNull ImageView playImage,
      @NonNull AppCompatTextView playText, @NonNull ViewStub stub, @NonNull VideoView video) {
    this.rootView = rootView;
    this.container = container;
    this.progress = progress;
    this.overlay = overlay;
    this.image = image;
    this.playImage = playImage;
    this.playText = playText;
    this.stub = stub;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done separately.
    View root = inflater.inflate(LayoutIds.video_stub, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoStubBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.video_stub_progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.video_stub_overlay;
      ConstraintLayout overlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ResourceIds.video_stub_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.video_stub_play_image;
      ImageView playImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = ResourceIds.video_stub_play_text;
      // The view under this id must be an AppCompatTextView. Any other type throws
      // ClassCastException here instead of the missing-view error.
      AppCompatTextView playText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = ResourceIds.video_stub_stub;
      // The stub is looked up before the video. Once the stub has been inflated this lookup
      // returns null, and bind reports video_stub_stub.
      ViewStub stub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = ResourceIds.video_stub_video;
      VideoView video = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container.
      return new VideoStubBinding((ConstraintLayout) rootView, container, progress, overlay, image, playImage, playText, stub, video);
    }
    // Reached only by a break. id names the first of the seven lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
