/*
 * Collects the views of the custom camera screen, four of which are included sub-layouts bound by
 * their own binding classes. There is no inflate method: callers pass an already inflated view to
 * bind, as CameraContainerBinding does with its camera panel. bind performs 24 lookups in a fixed
 * order and binds each included layout right after finding it. It returns only when every view is
 * present, and otherwise throws naming the first id that failed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lannotia.views.CameraView;
import com.lannotia.views.FocusMeteringView;
import com.lannotia.views.ZoomView;
import com.brinedex.ui.widgets.CustomCameraFlashView;
import com.brinedex.ui.widgets.LockPortraitShootingView;
import com.brinedex.ui.widgets.OrientationView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomCameraBinding implements ViewBinding {
  /**
   * The same ConstraintLayout object as contentRoot; both come from casting the view passed to
   * bind.
   */
  private final ConstraintLayout rootView;

  public final CustomCameraFlashView flashView;

  /**
   * Holds the HeaderBinding for the view with the shutterBar id; HeaderBinding.bind checked that
   * layout's own children before this object existed.
   */
  public final HeaderBinding shutterBar;

  /**
   * Holds the FrameBinding built from the view with the modeBar id, not the view itself.
   */
  public final FrameBinding modeBar;

  /**
   * Holds the StatsRowBinding built from the view with the topBar id.
   */
  public final StatsRowBinding topBar;

  public final CameraView cameraView;

  public final FrameLayout gridLayout;

  public final ImageView previewImage;

  public final FrameLayout focusLayout;

  public final FocusMeteringView focusView;

  public final ImageView flashIcon;

  public final ImageView switchIcon;

  public final ImageView settingsIcon;

  public final ImageView closeIcon;

  public final LockPortraitShootingView portraitLockView;

  /**
   * Holds the TitleBinding built from the view with the bottomBar id.
   */
  public final TitleBinding bottomBar;

  public final OrientationView orientationView;

  public final LinearLayout thumbnailStrip;

  public final RecyclerView galleryList;

  /**
   * Not found by id: bind casts the root into it, so it equals getRoot().
   */
  public final ConstraintLayout contentRoot;

  public final ImageView captureIcon;

  public final View leftDivider;

  public final View rightDivider;

  public final FrameLayout zoomLayout;

  public final ZoomView zoomView;

  public final View overlayView;

  /**
   * Only bind calls this private constructor, after every lookup and nested bind has succeeded, so
   * no field is null.
   */
  private CustomCameraBinding(ConstraintLayout rootView, CustomCameraFlashView flashView,
      HeaderBinding shutterBar, FrameBinding modeBar, StatsRowBinding topBar,
      CameraView cameraView, FrameLayout gridLayout, ImageView previewImage,
      FrameLayout focusLayout, FocusMeteringView focusView, ImageView flashIcon,
      ImageView switchIcon, ImageView settingsIcon, ImageView closeIcon,
      LockPortraitShootingView portraitLockView, TitleBinding bottomBar, OrientationView orientationView,
      LinearLayout thumbnailStrip, RecyclerView galleryList, ConstraintLayout contentRoot,
      ImageView captureIcon, View leftDivider, View rightDivider, FrameLayout zoomLayout,
      ZoomView zoomView, View overlayView) {
    this.rootView = rootView;
    this.flashView = flashView;
    this.shutterBar = shutterBar;
    this.modeBar = modeBar;
    this.topBar = topBar;
    this.cameraView = cameraView;
    this.gridLayout = gridLayout;
    this.previewImage = previewImage;
    this.focusLayout = focusLayout;
    this.focusView = focusView;
    this.flashIcon = flashIcon;
    this.switchIcon = switchIcon;
    this.settingsIcon = settingsIcon;
    this.closeIcon = closeIcon;
    this.portraitLockView = portraitLockView;
    this.bottomBar = bottomBar;
    this.orientationView = orientationView;
    this.thumbnailStrip = thumbnailStrip;
    this.galleryList = galleryList;
    this.contentRoot = contentRoot;
    this.captureIcon = captureIcon;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.zoomLayout = zoomLayout;
    this.zoomView = zoomView;
    this.overlayView = overlayView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomCameraBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.flashView;
      // findChildViewById returns null instead of throwing when no matching view is found, which
      // is what lets each check break out with the current id.
      CustomCameraFlashView flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      id = ResourceIds.shutterBar;
      // Included layouts are first found as plain Views and checked for null, and only then handed
      // to their binding class.
      View shutterBar = ViewBindings.findChildViewById(rootView, id);
      if (shutterBar == null) {
        break missingId;
      }
      // The nested bind runs before modeBar is looked up. A missing child inside the shutter bar
      // therefore makes HeaderBinding.bind throw, and every later id in this method goes
      // unchecked.
      HeaderBinding shutterBarBinding = HeaderBinding.bind(shutterBar);

      id = ResourceIds.modeBar;
      View modeBar = ViewBindings.findChildViewById(rootView, id);
      if (modeBar == null) {
        break missingId;
      }
      FrameBinding modeBarBinding = FrameBinding.bind(modeBar);

      id = ResourceIds.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      StatsRowBinding topBarBinding = StatsRowBinding.bind(topBar);

      id = ResourceIds.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = ResourceIds.gridLayout;
      FrameLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = ResourceIds.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = ResourceIds.focusLayout;
      FrameLayout focusLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusLayout == null) {
        break missingId;
      }

      id = ResourceIds.focusView;
      FocusMeteringView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = ResourceIds.flashIcon;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = ResourceIds.switchIcon;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = ResourceIds.settingsIcon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      // The id used here is cameraCloseIcon, although the field is named closeIcon; search by the
      // id, not the field name, when editing the layout.
      id = ResourceIds.cameraCloseIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.portraitLockView;
      LockPortraitShootingView portraitLockView = ViewBindings.findChildViewById(rootView, id);
      if (portraitLockView == null) {
        break missingId;
      }

      id = ResourceIds.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      TitleBinding bottomBarBinding = TitleBinding.bind(bottomBar);

      id = ResourceIds.orientationView;
      OrientationView orientationView = ViewBindings.findChildViewById(rootView, id);
      if (orientationView == null) {
        break missingId;
      }

      id = ResourceIds.thumbnailStrip;
      LinearLayout thumbnailStrip = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailStrip == null) {
        break missingId;
      }

      id = ResourceIds.galleryList;
      RecyclerView galleryList = ViewBindings.findChildViewById(rootView, id);
      if (galleryList == null) {
        break missingId;
      }

      // The root cast sits between the galleryList and captureIcon lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only after the first eighteen lookups
      // succeed, and an earlier missing view still produces the NullPointerException.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = ResourceIds.captureIcon;
      ImageView captureIcon = ViewBindings.findChildViewById(rootView, id);
      if (captureIcon == null) {
        break missingId;
      }

      id = ResourceIds.leftDivider;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = ResourceIds.rightDivider;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = ResourceIds.zoomLayout;
      FrameLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      id = ResourceIds.zoomView;
      ZoomView zoomView = ViewBindings.findChildViewById(rootView, id);
      if (zoomView == null) {
        break missingId;
      }

      id = ResourceIds.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument and is the same object as contentRoot.
      // The arguments must follow the constructor's parameter order. Several neighbours share a
      // type, such as the ImageViews, FrameLayouts and Views, so a swapped pair still compiles but
      // binds the wrong views.
      return new CustomCameraBinding((ConstraintLayout) rootView, flashView, shutterBarBinding,
          modeBarBinding, topBarBinding, cameraView, gridLayout, previewImage, focusLayout,
          focusView, flashIcon, switchIcon, settingsIcon, closeIcon, portraitLockView,
          bottomBarBinding, orientationView, thumbnailStrip, galleryList, contentRoot, captureIcon,
          leftDivider, rightDivider, zoomLayout, zoomView, overlayView);
    }
    // The message names only the first missing id in lookup order, so fixing one id can expose the
    // next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
