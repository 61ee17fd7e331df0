/*
 * Holds typed references to the children of a Camera360CustomView root, so callers can reach them
 * without repeated lookups. The class has no inflate method, so callers must pass an already
 * inflated root to bind. bind looks up each required child id in a fixed order, wraps two of those
 * children in their own nested bindings, and passes everything to the private constructor. If any
 * lookup returns null, control leaves the labeled block and a NullPointerException names the
 * resource id that was being looked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brinedex.ui.components.Camera360CustomView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  private final Camera360CustomView rootView;

  @NonNull
  public final LoadingProgressBinding bottomBar;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RoundedImageView thumbnail;

  /**
   * A plain ProgressBar found under camera_preview_top_bar; it has nothing to do with the nested
   * bottomBar binding.
   */
  @NonNull
  public final ProgressBar topBar;

  @NonNull
  public final ImageView gear;

  @NonNull
  public final View separator;

  @NonNull
  public final TextOverlayBinding textBar;

  @NonNull
  public final Button triggerButton;

  @NonNull
  public final ImageView triggerIcon;

  @NonNull
  public final TextView number360;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The parameter order differs from the field order: the two nested bindings come right after
   * rootView.
   */
  private CameraPreviewBinding(@NonNull Camera360CustomView rootView,
      @NonNull LoadingProgressBinding bottomBar, @NonNull TextOverlayBinding textBar,
      @NonNull FrameLayout frame, @NonNull ImageView image, @NonNull ConstraintLayout panel,
      @NonNull ProgressBar progress, @NonNull RoundedImageView thumbnail,
      @NonNull ProgressBar topBar, @NonNull ImageView gear, @NonNull View separator,
      @NonNull Button triggerButton, @NonNull ImageView triggerIcon, @NonNull TextView number360) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.textBar = textBar;
    this.frame = frame;
    this.image = image;
    this.panel = panel;
    this.progress = progress;
    this.thumbnail = thumbnail;
    this.topBar = topBar;
    this.gear = gear;
    this.separator = separator;
    this.triggerButton = triggerButton;
    this.triggerIcon = triggerIcon;
    this.number360 = number360;
  }

  @Override
  @NonNull
  public Camera360CustomView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break jumps past this block with id still set to the lookup that failed. The return
    // inside the block is reached only when all thirteen children were found.
    missingId: {
      id = ResourceIds.camera_preview_bottom_bar;
      // The local named topBar holds the camera_preview_bottom_bar view. It ends up in the
      // bottomBar field, not in topBar.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // before a later missing id can be reported.
      LoadingProgressBinding binding_topBar = LoadingProgressBinding.bind(topBar);

      id = ResourceIds.camera_preview_text_bar;
      // In the same way, the local bottomBar holds the camera_preview_text_bar view, and that view
      // ends up in textBar.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      TextOverlayBinding binding_bottomBar = TextOverlayBinding.bind(bottomBar);

      id = ResourceIds.camera_preview_frame;
      // The cast is applied before the null check. A null result passes the cast, but a view of
      // another type under this id throws ClassCastException instead of the missing-view error.
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.camera_preview_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.camera_preview_panel;
      ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ResourceIds.camera_preview_progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.camera_preview_thumbnail;
      RoundedImageView thumbnail = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ResourceIds.camera_preview_top_bar;
      // The trailing underscore is needed because the local topBar above already uses that name.
      // This is the view stored in the topBar field.
      ProgressBar topBar_ = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar_ == null) {
        break missingId;
      }

      id = ResourceIds.camera_preview_gear;
      ImageView gear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gear == null) {
        break missingId;
      }

      id = ResourceIds.camera_preview_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.camera_preview_trigger_button;
      Button triggerButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (triggerButton == null) {
        break missingId;
      }

      id = ResourceIds.camera_preview_trigger_icon;
      ImageView triggerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (triggerIcon == null) {
        break missingId;
      }

      id = ResourceIds.camera_preview_number360;
      TextView number360 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number360 == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A root that is not a Camera360CustomView
      // therefore fails with ClassCastException only after every child has been found.
      return new CameraPreviewBinding((Camera360CustomView) rootView, binding_topBar, binding_bottomBar, frame, image, panel, progress, thumbnail, topBar_, gear, separator, triggerButton, triggerIcon, number360);
    }
    // Reached only by a break. getResourceName turns the numeric id into its resource name, so the
    // message reports the first id, in lookup order, that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
