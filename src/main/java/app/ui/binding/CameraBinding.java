/*
 * Holds typed references to the camera screen's views so callers can reach them without repeated
 * lookups. inflate builds the view tree from LayoutIds.camera and hands its root to bind. bind
 * finds each required child by id in a fixed order and wraps the controls and toolbar subtrees in
 * their own bindings. It builds an instance only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id not found. The root ConstraintLayout is exposed both
 * through getRoot and through the container field.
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

import app.res.LayoutIds;
import app.res.ResourceIds;
import com.brinedex.ui.camera.CameraSourcePreview;
import com.brinedex.ui.camera.PreviewOverlayView;
import com.brinedex.ui.widgets.FlashView;

public final class CameraBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat flashToggle;

  /**
   * Not looked up by id: bind casts the root itself, so this is the same reference that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Holds a nested binding rather than a view; bind passes the child found under
   * ResourceIds.cameraControls to ConstraintPairBinding.bind.
   */
  @NonNull
  public final ConstraintPairBinding controlsLayout;

  @NonNull
  public final PreviewOverlayView overlayView;

  @NonNull
  public final View focusView;

  @NonNull
  public final FlashView flashView;

  @NonNull
  public final Button captureButton;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  /**
   * Nested binding of the child found under ResourceIds.toolbarLayout, the same id that other
   * bindings in this package use for their toolbar subtree.
   */
  @NonNull
  public final ToolbarBinding statusLayout;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private CameraBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat flashToggle,
      @NonNull ConstraintLayout container, @NonNull Guideline topGuideline,
      @NonNull ConstraintPairBinding controlsLayout, @NonNull PreviewOverlayView overlayView,
      @NonNull View focusView, @NonNull FlashView flashView, @NonNull Button captureButton,
      @NonNull Guideline bottomGuideline, @NonNull CameraSourcePreview cameraPreview,
      @NonNull ToolbarBinding statusLayout) {
    this.rootView = rootView;
    this.flashToggle = flashToggle;
    this.container = container;
    this.topGuideline = topGuideline;
    this.controlsLayout = controlsLayout;
    this.overlayView = overlayView;
    this.focusView = focusView;
    this.flashView = flashView;
    this.captureButton = captureButton;
    this.bottomGuideline = bottomGuideline;
    this.cameraPreview = cameraPreview;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root that bind needs, not
    // the parent; any parent given still supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(LayoutIds.camera, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the missing view.
    int id;
    // Worked case: flashToggle is found but topGuideline is missing, so id holds
    // ResourceIds.cameraTopGuideline when the break leaves the block. The message names that id
    // and no later view is searched.
    missingId: {
      id = ResourceIds.cameraFlashToggle;
      SwitchCompat flashToggle = ViewBindings.findChildViewById(rootView, id);
      if (flashToggle == null) {
        break missingId;
      }

      // The root itself is the container. If the layout root is not a ConstraintLayout, this cast
      // throws ClassCastException rather than the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.cameraTopGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ResourceIds.cameraControls;
      View controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }
      // The controls subtree's own views are resolved by ConstraintPairBinding.bind before the
      // remaining lookups here run.
      ConstraintPairBinding binding_controlsLayout = ConstraintPairBinding.bind(controlsLayout);

      id = ResourceIds.cameraOverlay;
      PreviewOverlayView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ResourceIds.cameraFocus;
      View focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = ResourceIds.cameraFlash;
      FlashView flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      id = ResourceIds.cameraCaptureButton;
      Button captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = ResourceIds.cameraBottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = ResourceIds.cameraPreview;
      CameraSourcePreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The shared toolbar id is searched beneath the camera root, like every other child here.
      id = ResourceIds.toolbarLayout;
      View statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_statusLayout = ToolbarBinding.bind(statusLayout);

      return new CameraBinding((ConstraintLayout) rootView, flashToggle, container, topGuideline,
          binding_controlsLayout, overlayView, focusView, flashView, captureButton, bottomGuideline,
          cameraPreview, binding_statusLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
