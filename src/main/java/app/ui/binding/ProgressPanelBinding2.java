/*
 * Inflates the progress panel's views straight into a caller-supplied parent and binds that parent
 * as the root. It exposes a frame, a title, a subtitle, a relative panel and a progress bar. bind
 * finds these in a fixed order and reports the first absent id by resource name, and it never
 * casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ProgressPanelBinding2 implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent or view the caller supplied, not a
   * view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressPanelBinding2(@NonNull View rootView, @NonNull FrameLayout frame,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RelativeLayout panel,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.frame = frame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.panel = panel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, because the children are added into it; the check runs before
    // inflating, so a null parent is reported by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so nothing is returned for
    // the binding to hold.
    inflater.inflate(LayoutIds.progressPanel, parent);
    // Binds the parent, so getRoot returns the caller's own ViewGroup and all lookups search
    // beneath it.
    return bind(parent);
  }

  @NonNull
  public static ProgressPanelBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.progressFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.progressTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.progressSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.progressPanel;
      RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type works as root as long as the five
      // children are found beneath it.
      return new ProgressPanelBinding2(rootView, frame, titleText, subtitleText, panel, progressBar);
    }
    // id still holds the failed lookup, so the message names the first absent child in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
