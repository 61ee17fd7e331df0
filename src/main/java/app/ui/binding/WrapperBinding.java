/*
 * Binds a FrameLayout wrapper whose only field is a nested LoadingProgressBinding. inflate builds
 * the layout from LayoutIds.wrapperLayout, attaches it when asked, and calls bind. bind finds the
 * progress child by ID and hands it to LoadingProgressBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class WrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The wrapper exposes no views of its own besides the root; callers reach the progress content
   * only through this nested binding.
   */
  @NonNull
  public final LoadingProgressBinding progressBarBinding;

  private WrapperBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingProgressBinding progressBarBinding) {
    this.rootView = rootView;
    this.progressBarBinding = progressBarBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.wrapperLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapperBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ResourceIds.wrapperProgress;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The check above covers only ResourceIds.wrapperProgress; any checks on the children inside
      // that view belong to LoadingProgressBinding.bind.
      LoadingProgressBinding binding_progressBar = LoadingProgressBinding.bind(progressBar);

      return new WrapperBinding((FrameLayout) rootView, binding_progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
