/*
 * Holds only the root FrameLayout of R.layout.activity_video_product_camera. bind resolves no
 * child IDs, so the layout can change inside the frame without affecting this class.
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

import com.brinedex.R;

/**
 * Binds the video product camera screen, a frame that holds the product details fragment.
 */
public final class ActivityVideoProductCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityVideoProductCameraBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoProductCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoProductCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it directly. The addView step runs
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_video_product_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoProductCameraBinding bind(@NonNull View rootView) {
    // A null root would survive the cast below, so it is rejected here with the message "rootView"
    // before any instance exists.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityVideoProductCameraBinding((FrameLayout) rootView);
  }
}
