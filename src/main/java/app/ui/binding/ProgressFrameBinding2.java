/*
 * Binds a FrameLayout root that holds a single ProgressBar, and exposes both as typed fields. bind
 * makes one lookup and, if it returns null, throws a NullPointerException naming that id's
 * resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

public final class ProgressFrameBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ProgressBar progress;

  private ProgressFrameBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.frame = frame;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressFrameBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root cast needs no lookup. A root that is not a FrameLayout throws ClassCastException
      // before the progress lookup.
      FrameLayout frame = (FrameLayout) rootView;

      id = ResourceIds.progress_frame_progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as frame.
      return new ProgressFrameBinding2(frame, frame, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
