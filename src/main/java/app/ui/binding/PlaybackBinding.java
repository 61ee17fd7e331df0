/*
 * Holds typed references to the views of the exterior_camera_record_bar layout: a FrameLayout root
 * containing the pbContainer FrameLayout and the icon ImageView. bind checks pbContainer first and
 * then icon, throwing a NullPointerException that names the first ID not found. inflate builds the
 * tree before handing it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds the ghost toggle of the video camera: a container whose background shows busy or done, and its icon.
 */
public final class PlaybackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pbContainer;

  @NonNull
  public final ImageView icon;

  private PlaybackBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pbContainer,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.pbContainer = pbContainer;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView gives the same attached tree while
    // keeping the parent's layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.exterior_camera_record_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pbContainer;
      FrameLayout pbContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Only the root is cast; a layout whose root is not a FrameLayout throws ClassCastException
      // rather than the missing-view exception.
      return new PlaybackBinding((FrameLayout) rootView, pbContainer, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
