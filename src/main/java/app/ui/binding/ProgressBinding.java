/*
 * Gives typed access to a progress indicator and its message text under a ConstraintLayout root
 * that the caller has already inflated; there is no inflate method. bind finds the ProgressBar and
 * then the TextView, uses the root as container, and throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageView;

  /**
   * Same object that getRoot() returns, obtained by casting the root.
   */
  @NonNull
  public final ConstraintLayout container;

  private ProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView messageView, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.messageView = messageView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the missing view.
    int id;
    // If the progress bar is missing, id stays ResourceIds.progressIndicator and the message view
    // is never searched.
    missingId: {
      id = ResourceIds.progressIndicator;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.progressMessage;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, not the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ProgressBinding((ConstraintLayout) rootView, progressBar, messageView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
