/*
 * Holds typed references to the views of the camera layout that callers use, built once by bind
 * and then read through public final fields. inflate creates the view tree and hands it to bind.
 * bind looks up each child by id in a fixed order, wraps the two included layouts in their own
 * bindings, and either returns a complete instance or throws naming the first id it could not
 * find. Each looked-up view is checked for null before the constructor runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.ui.camera.CameraSourcePreview;
import com.brinedex.ui.camera.PreviewOverlayView;
import com.brinedex.ui.widgets.FlashView;

import app.res.LayoutIds;
import app.res.ResourceIds;

/**
 * Binding for the camera screen. The ConstraintLayout root serves as both getRoot() and camera.
 * Two included layouts get their own bindings: cameraControls as ConstraintPairBinding and
 * statusInclude as ToolbarBinding.
 */
public final class CameraControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat autoFocus;

  @NonNull
  public final ConstraintLayout camera;

  @NonNull
  public final Guideline cameraControlTopGuideline;

  /**
   * This is a nested binding, not a view, so callers reach the included layout's views through it.
   */
  @NonNull
  public final ConstraintPairBinding cameraControls;

  @NonNull
  public final PreviewOverlayView cameraOverlay;

  @NonNull
  public final View cameraOverlayHandle;

  @NonNull
  public final FlashView cameraOverlayUser;

  @NonNull
  public final Button flash;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CameraSourcePreview preview;

  /**
   * This is a nested binding over the included toolbar, so its views are reached through it rather
   * than as fields here.
   */
  @NonNull
  public final ToolbarBinding statusInclude;

  private CameraControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat autoFocus, @NonNull ConstraintLayout camera,
      @NonNull Guideline cameraControlTopGuideline, @NonNull ConstraintPairBinding cameraControls,
      @NonNull PreviewOverlayView cameraOverlay, @NonNull View cameraOverlayHandle,
      @NonNull FlashView cameraOverlayUser, @NonNull Button flash, @NonNull Guideline guideline,
      @NonNull CameraSourcePreview preview, @NonNull ToolbarBinding statusInclude) {
    this.rootView = rootView;
    this.autoFocus = autoFocus;
    this.camera = camera;
    this.cameraControlTopGuideline = cameraControlTopGuideline;
    this.cameraControls = cameraControls;
    this.cameraOverlay = cameraOverlay;
    this.cameraOverlayHandle = cameraOverlayHandle;
    this.cameraOverlayUser = cameraOverlayUser;
    this.flash = flash;
    this.guideline = guideline;
    this.preview = preview;
    this.statusInclude = statusInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's LayoutParams from
    // parent, yet it returns the inflated root itself rather than parent. The root is then added
    // by hand only when asked, and attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(LayoutIds.cameraControls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraControlsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below, so reaching the
    // return inside means every required view was found.
    missingId: {
      id = ResourceIds.autoFocus;
      SwitchCompat autoFocus = ViewBindings.findChildViewById(rootView, id);
      if (autoFocus == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a ConstraintLayout fails here
      // with ClassCastException, after only the autoFocus lookup has run.
      ConstraintLayout camera = (ConstraintLayout) rootView;

      id = ResourceIds.cameraControlTopGuideline;
      Guideline cameraControlTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cameraControlTopGuideline == null) {
        break missingId;
      }

      id = ResourceIds.cameraControls;
      View cameraControls = ViewBindings.findChildViewById(rootView, id);
      if (cameraControls == null) {
        break missingId;
      }
      // The include is checked for null before ConstraintPairBinding.bind receives it. Any
      // exception that bind throws for the include's own children propagates out of this method
      // unchanged.
      ConstraintPairBinding binding_cameraControls = ConstraintPairBinding.bind(cameraControls);

      id = ResourceIds.cameraOverlay;
      PreviewOverlayView cameraOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlay == null) {
        break missingId;
      }

      id = ResourceIds.cameraOverlayHandle;
      View cameraOverlayHandle = ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlayHandle == null) {
        break missingId;
      }

      id = ResourceIds.cameraOverlayUser;
      FlashView cameraOverlayUser = ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlayUser == null) {
        break missingId;
      }

      id = ResourceIds.flash;
      Button flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = ResourceIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ResourceIds.preview;
      CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = ResourceIds.statusInclude;
      View statusInclude = ViewBindings.findChildViewById(rootView, id);
      if (statusInclude == null) {
        break missingId;
      }
      ToolbarBinding binding_statusInclude = ToolbarBinding.bind(statusInclude);

      // The argument order must match the constructor: camera fills both the root slot and the
      // camera field, and the two includes go in as their bindings rather than their raw views.
      return new CameraControlsBinding(camera, autoFocus, camera,
          cameraControlTopGuideline, binding_cameraControls, cameraOverlay, cameraOverlayHandle,
          cameraOverlayUser, flash, guideline, preview, binding_statusInclude);
    }
    // id still holds the value set just before the failed lookup. For example, if flash is
    // missing, the message names flash's resource and the guideline, preview and statusInclude
    // lookups never run. getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
