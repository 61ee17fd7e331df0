/*
 * Holds typed references to the views of the action bar layout, so callers use fields instead of
 * ID lookups. inflate builds the layout from LayoutIds.actionBarLayout, adds it to the parent only
 * when asked, and hands the root to bind. bind looks up each required child by ID in a fixed
 * order, wraps the progress child in its own ProgressBinding, and throws on the first child it
 * cannot find. Every field is set once in the private constructor, so instances come only from
 * inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View statusBarBackground;

  @NonNull
  public final FrameLayout statusBarContainer;

  /**
   * Nested binding for the included progress layout, built by ProgressBinding.bind from the child
   * found under ResourceIds.progressBar.
   */
  @NonNull
  public final ProgressBinding progressBarBinding;

  private ActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleTextView,
      @NonNull View statusBarBackground, @NonNull FrameLayout statusBarContainer,
      @NonNull ProgressBinding progressBarBinding) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.statusBarBackground = statusBarBackground;
    this.statusBarContainer = statusBarContainer;
    this.progressBarBinding = progressBarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, though the parent still supplies
    // layout parameters. addView below attaches only when attachToParent is true, so the caller
    // decides.
    View root = inflater.inflate(LayoutIds.actionBarLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ResourceIds.actionBarTitle;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ResourceIds.actionBarStatusBackground;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      id = ResourceIds.actionBarStatusContainer;
      FrameLayout statusBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarContainer == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBinding binding_progressBar = ProgressBinding.bind(progressBar);

      // The root is cast to ConstraintLayout here, so a root of another type fails with
      // ClassCastException rather than the missing-ID exception.
      return new ActionBarBinding((ConstraintLayout) rootView, titleTextView, statusBarBackground,
          statusBarContainer, binding_progressBar);
    }
    // id still holds the last ID tried, which is the missing one. For example, with the title
    // present but the status background absent, the message names the resource for
    // ResourceIds.actionBarStatusBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
