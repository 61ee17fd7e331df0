/*
 * Binds the frame container layout, a FrameLayout root that holds an included video overlay. bind
 * finds the overlay child under ResourceIds.frameContainerOverlay and delegates its inner views to
 * VideoOverlayBinding.bind. It uses the root itself as contentFrame, so the overlay id is the only
 * failed lookup this method can report.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding; the overlay's views are reached through it, for example
   * includedLayout.videoView.
   */
  @NonNull
  public final VideoOverlayBinding includedLayout;

  /**
   * Same object as the root that getRoot returns.
   */
  @NonNull
  public final FrameLayout contentFrame;

  private FrameContainerBinding(@NonNull FrameLayout rootView,
      @NonNull VideoOverlayBinding includedLayout, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind needs; parent
    // only lends layout parameters, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.frameContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContainerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the missing view.
    int id;
    missingId: {
      id = ResourceIds.frameContainerOverlay;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      VideoOverlayBinding binding_includedLayout = VideoOverlayBinding.bind(includedLayout);

      // A cast, not a lookup: a root that is not a FrameLayout throws ClassCastException.
      FrameLayout contentFrame = (FrameLayout) rootView;

      return new FrameContainerBinding((FrameLayout) rootView, binding_includedLayout, contentFrame
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
