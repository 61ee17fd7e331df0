/*
 * Holds only the root FrameLayout of R.layout.activity_vacation. bind looks up no children, so any
 * non-null FrameLayout root is accepted and getRoot returns exactly that view.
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
 * Binds the vacation screen, a frame that holds the vacation web page fragment.
 */
public final class ActivityVacationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityVacationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVacationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root and not parent. The
    // optional attach below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vacation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacationBinding bind(@NonNull View rootView) {
    // This check is needed because the cast below would let a null through, and the binding would
    // then hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityVacationBinding((FrameLayout) rootView);
  }
}
