/*
 * Wraps the root FrameLayout of R.layout.activity_product_camera360 and no child views. bind
 * performs no lookups, so the only failures are a null root or a root that is not a FrameLayout.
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
 * Binds the 360 product camera screen, a frame that holds the backdrop fragment.
 */
public final class ActivityProductCamera360Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityProductCamera360Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductCamera360Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductCamera360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not parent. If
    // attachToParent is true, the addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_product_camera360, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductCamera360Binding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored and later
    // returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityProductCamera360Binding((FrameLayout) rootView);
  }
}
