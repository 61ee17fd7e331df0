/*
 * Gives typed access to a layout that is a single FrameLayout, exposed both through getRoot and as
 * view. inflate builds the tree and bind casts it. No child lookups are made, so a non-null
 * FrameLayout root is the only requirement.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class FrameBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout view;

  private FrameBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's LayoutParams but returns the
    // root itself. Attaching needs a non-null parent.
    View root = inflater.inflate(LayoutIds.frame2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding2 bind(@NonNull View rootView2) {
    // Rejects null explicitly, since the cast below would otherwise let null into both fields.
    if (rootView2 == null) {
      throw new NullPointerException("rootView");
    }
    FrameLayout rootView = (FrameLayout) rootView2;

    return new FrameBinding2(rootView, rootView);
  }
}
