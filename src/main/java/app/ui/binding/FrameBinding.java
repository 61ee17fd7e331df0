/*
 * Wraps a FrameLayout root whose only exposed view, infoIconContainer, is the root itself, so bind
 * does no ID lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout infoIconContainer;

  private FrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout infoIconContainer) {
    this.rootView = rootView;
    this.infoIconContainer = infoIconContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null root would pass the casts
    // below and yield a binding holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout infoIconContainer = (FrameLayout) rootView;

    return new FrameBinding((FrameLayout) rootView, infoIconContainer);
  }
}
