/*
 * Binds the linear container layout, whose LinearLayout root holds a header subtree, two frames
 * and a toolbar subtree. inflate builds the tree from LayoutIds.linearContainer and passes the
 * root to bind. bind finds the header and toolbar children by id and hands each to its own
 * binding's bind, so those fields hold nested bindings rather than views; the two frames are plain
 * FrameLayouts. Only the three-argument inflate exists, so callers always state whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class LinearContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the child found under ResourceIds.headerLayout.
   */
  @NonNull
  public final HeaderLayoutBinding headerLayout;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  /**
   * Nested binding of the child under the shared ResourceIds.toolbarLayout id; CameraBinding uses
   * the same id for its statusLayout.
   */
  @NonNull
  public final ToolbarBinding footerLayout;

  private LinearContainerBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderLayoutBinding headerLayout, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame, @NonNull ToolbarBinding footerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(LayoutIds.linearContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearContainerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the missing view.
    int id;
    missingId: {
      id = ResourceIds.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header subtree is bound before the frames are searched, so its own lookups run first.
      HeaderLayoutBinding binding_headerLayout = HeaderLayoutBinding.bind(headerLayout);

      id = ResourceIds.linearContainerLeftFrame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = ResourceIds.linearContainerRightFrame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = ResourceIds.toolbarLayout;
      View footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_footerLayout = ToolbarBinding.bind(footerLayout);

      // The root is cast only here; a root that is not a LinearLayout throws ClassCastException
      // after all lookups have succeeded.
      return new LinearContainerBinding((LinearLayout) rootView, binding_headerLayout, leftFrame,
          rightFrame, binding_footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
