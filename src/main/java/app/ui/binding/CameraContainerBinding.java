/*
 * Binds the camera container layout: a FrameLayout root whose one required child is an included
 * camera panel, which CustomCameraBinding binds in turn. inflate builds the view and passes it to
 * bind, and bind creates the nested binding itself, so a single call readies both levels.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  /**
   * Holds the CustomCameraBinding built from the view with the cameraPanel id, not that view
   * itself.
   */
  public final CustomCameraBinding cameraPanel;

  private CameraContainerBinding(FrameLayout rootView, FrameLayout container,
      CustomCameraBinding cameraPanel) {
    this.rootView = rootView;
    this.container = container;
    this.cameraPanel = cameraPanel;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CameraContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CameraContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cameraContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CameraContainerBinding bind(View rootView) {
    // The cast comes before the lookup block, so a root of another type throws ClassCastException
    // before any id is checked. container and the stored root are the same object.
    FrameLayout container = (FrameLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.cameraPanel;
      View cameraPanel = ViewBindings.findChildViewById(rootView, id);
      if (cameraPanel == null) {
        break missingId;
      }
      // If a view inside the panel is missing, CustomCameraBinding.bind throws with its own id,
      // and the message below is never built.
      CustomCameraBinding cameraPanelBinding = CustomCameraBinding.bind(cameraPanel);

      return new CameraContainerBinding((FrameLayout) rootView, container, cameraPanelBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
