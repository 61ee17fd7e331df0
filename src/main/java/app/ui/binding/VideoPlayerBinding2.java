/*
 * Binds a video layout whose ConstraintLayout root holds a button, an included card, a divider, a
 * progress bar, a scrim view and a VideoView. inflate builds the tree and hands it to bind. bind
 * resolves six child ids in a fixed order, wraps the include in a PhotoCardBinding, and returns a
 * fully set instance, or throws naming the first id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class VideoPlayerBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button action;

  /**
   * This is a nested binding over the included card, so the card's views are reached through it.
   */
  @NonNull
  public final PhotoCardBinding details;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View scrim;

  /**
   * This is the same object as the root returned by getRoot, taken by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout video;

  @NonNull
  public final VideoView videoPlayer;

  private VideoPlayerBinding2(@NonNull ConstraintLayout rootView, @NonNull Button action,
      @NonNull PhotoCardBinding details, @NonNull View divider, @NonNull ProgressBar progress,
      @NonNull View scrim, @NonNull ConstraintLayout video, @NonNull VideoView videoPlayer) {
    this.rootView = rootView;
    this.action = action;
    this.details = details;
    this.divider = divider;
    this.progress = progress;
    this.scrim = scrim;
    this.video = video;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container LayoutParams until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams without attaching, and the root itself is returned.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.videoPlayer2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = ResourceIds.videoAction;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The ids here carry a video prefix, for example videoDetails for details, so renaming a
      // field does not change what is looked up.
      id = ResourceIds.videoDetails;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // PhotoCardBinding.bind receives only a non-null view. Any exception it throws for the
      // card's own children leaves this method uncaught.
      PhotoCardBinding binding__details = PhotoCardBinding.bind(details);

      id = ResourceIds.videoDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.videoProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.videoScrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      // The cast sits among the lookups, so a wrong root type throws ClassCastException only after
      // the five lookups above succeed. The constructor call casts the same view again for the
      // root slot.
      ConstraintLayout video = (ConstraintLayout) rootView;

      id = ResourceIds.videoPlayer;
      VideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new VideoPlayerBinding2((ConstraintLayout) rootView, action, binding__details,
          divider, progress, scrim, video, videoPlayer);
    }
    // id names the failed lookup. For example, it is videoScrim when the scrim is absent, and in
    // that case videoPlayer is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
