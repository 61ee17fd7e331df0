/*
 * Holds typed references to the video_product_content layout: a LinearLayout root, a nested
 * toolbar bound through ToolbarBinding, a title TextView, a ProgressBar with its status TextView,
 * and a second ProgressBar. bind resolves the header first and wraps it in its own binding before
 * checking the four remaining IDs in order. The binding of the included layout is therefore built
 * even if a later view turns out to be missing. Any missing ID among the five makes bind throw a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds the video product progress sheet: toolbar, title, progress spinner with percent text, and the loading bar.
 */
public final class VideoProductContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a view but the binding of the included toolbar layout; the toolbar's own views are
   * reached through this field.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar loadingBar;

  private VideoProductContentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding header,
      @NonNull TextView titleText,
      @NonNull ProgressBar spinner,
      @NonNull TextView statusText,
      @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.header = header;
    this.titleText = titleText;
    this.spinner = spinner;
    this.statusText = statusText;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoProductContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoProductContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.video_product_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoProductContentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      // Looked up as a plain View because only ToolbarBinding.bind needs its concrete type.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarBinding.bind passes straight out of this method, since it
      // is not one of the null checks that break to the missing-ID path.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      return new VideoProductContentBinding((LinearLayout) rootView, binding_header, titleText, spinner, statusText, loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
