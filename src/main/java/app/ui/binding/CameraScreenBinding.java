/*
 * Inflates or wraps the camera screen layout and exposes typed references to its overlay, preview,
 * list, toolbar and title views. Both inflate overloads end in bind, which casts the root and then
 * finds nine children by id in a fixed order. The first lookup that returns null ends the labelled
 * block, and the id of that lookup is reported in the exception message. Instances only hold
 * references, so they stay valid while the caller keeps the view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

import com.brinedex.ui.camera.CameraSourcePreview;
import com.brinedex.ui.camera.PreviewOverlayView;

public final class CameraScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root into this field instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PreviewOverlayView overlay;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final View spacer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout rowsLayout;

  @NonNull
  public final FrameLayout cameraFrame;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  private CameraScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull PreviewOverlayView overlay,
      @NonNull FrameLayout previewFrame, @NonNull View spacer, @NonNull RecyclerView list,
      @NonNull RelativeLayout rowsLayout, @NonNull FrameLayout cameraFrame,
      @NonNull CameraSourcePreview cameraPreview, @NonNull Toolbar toolbar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.overlay = overlay;
    this.previewFrame = previewFrame;
    this.spacer = spacer;
    this.list = list;
    this.rowsLayout = rowsLayout;
    this.cameraFrame = cameraFrame;
    this.cameraPreview = cameraPreview;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself and parent only
    // supplies layout params; addView then attaches it. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.cameraScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any child is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.cameraOverlay;
      // findChildViewById searches beneath rootView and returns null when no view carries the id.
      // The generic result is cast to the declared type, so a view with the right id but another
      // class throws ClassCastException instead of taking the break.
      PreviewOverlayView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ResourceIds.cameraPreviewFrame;
      FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = ResourceIds.cameraSpacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds.cameraList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.cameraRows;
      RelativeLayout rowsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowsLayout == null) {
        break missingId;
      }

      id = ResourceIds.cameraFrame;
      FrameLayout cameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrame == null) {
        break missingId;
      }

      id = ResourceIds.cameraPreview;
      CameraSourcePreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = ResourceIds.cameraToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.cameraTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the constructor just stores the
      // references.
      return new CameraScreenBinding((ConstraintLayout) rootView, container, overlay, previewFrame,
          spacer, list, rowsLayout, cameraFrame, cameraPreview, toolbar, title);
    }
    // id still holds the last id tried, so the message names the first absent view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
