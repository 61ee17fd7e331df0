/*
 * Holds typed references to the video overlay views under a RelativeLayout root: an ExoMedia
 * VideoView, image and logo views, a title, close and skip buttons, three shadow views and an
 * ExteriorMovingImageView. bind takes a root that is already inflated; FrameContainerBinding
 * reaches this layout by passing its included child to this bind. Lookups run in field order, and
 * the first missing id ends binding with a NullPointerException naming it. The root is also
 * exposed as overlayLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import app.res.ResourceIds;
import com.brinedex.ui.widgets.ExteriorMovingImageView;

public final class VideoOverlayBinding implements ViewBinding {
  /**
   * Same object as overlayLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ConstraintLayout child found by id, distinct from the RelativeLayout root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  /**
   * Typed as plain View, so a view of any class under this id binds.
   */
  @NonNull
  public final View topShadow;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final View centerShadow;

  @NonNull
  public final ImageView logoView;

  /**
   * The import fixes this field as ExoMedia's VideoView, and the lookup result is cast to that
   * class at the assignment; a view of any other class under this id throws ClassCastException.
   */
  @NonNull
  public final VideoView videoView;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final ExteriorMovingImageView movingImageView;

  /**
   * Private; bind calls it only once every lookup has returned a view.
   */
  private VideoOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull View topShadow, @NonNull Button closeButton,
      @NonNull View bottomShadow, @NonNull Button skipButton, @NonNull View centerShadow,
      @NonNull ImageView logoView, @NonNull VideoView videoView,
      @NonNull RelativeLayout overlayLayout, @NonNull ExteriorMovingImageView movingImageView) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.titleView = titleView;
    this.topShadow = topShadow;
    this.closeButton = closeButton;
    this.bottomShadow = bottomShadow;
    this.skipButton = skipButton;
    this.centerShadow = centerShadow;
    this.logoView = logoView;
    this.videoView = videoView;
    this.overlayLayout = overlayLayout;
    this.movingImageView = movingImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Example: every view through logoView is found but videoView is missing. id is
   * ResourceIds.videoOverlayVideo at the break, the root is never cast, and movingImageView is
   * never searched.
   */
  @NonNull
  public static VideoOverlayBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the missing view.
    int id;
    missingId: {
      id = ResourceIds.videoOverlayContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.videoOverlayImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.videoOverlayTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.videoOverlayTopShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = ResourceIds.videoOverlayCloseButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.videoOverlayBottomShadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = ResourceIds.videoOverlaySkipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = ResourceIds.videoOverlayCenterShadow;
      View centerShadow = ViewBindings.findChildViewById(rootView, id);
      if (centerShadow == null) {
        break missingId;
      }

      id = ResourceIds.videoOverlayLogo;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = ResourceIds.videoOverlayVideo;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast sits between two lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, before movingImageView is searched, instead of the missing-view
      // exception.
      RelativeLayout overlayLayout = (RelativeLayout) rootView;

      // Last lookup; if only this view is missing, the message names
      // ResourceIds.videoOverlayMovingImage.
      id = ResourceIds.videoOverlayMovingImage;
      ExteriorMovingImageView movingImageView = ViewBindings.findChildViewById(rootView, id);
      if (movingImageView == null) {
        break missingId;
      }

      return new VideoOverlayBinding((RelativeLayout) rootView, container, imageView, titleView,
          topShadow, closeButton, bottomShadow, skipButton, centerShadow, logoView, videoView,
          overlayLayout, movingImageView);
    }
    // Reached only through a break. getResourceName converts the id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
