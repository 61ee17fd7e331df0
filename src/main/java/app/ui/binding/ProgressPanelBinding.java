/*
 * Binds the progress panel layout. inflate builds it from LayoutIds.progressPanelLayout, attaches
 * it when asked, and calls bind. bind looks up eleven children by ID, takes the root as
 * containerView between the photo lookup and the first path view, and wraps the first path label
 * in a ThumbnailTextBinding. containerView and the root are the same object. Any missing child
 * ends bind with a NullPointerException carrying that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.ui.widgets.RepeatView;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ProgressPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView photoView;

  /**
   * The same object as the root, captured by a cast after the photo lookup.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final FrameLayout path1Group;

  @NonNull
  public final ImageView path1Indicator;

  /**
   * The two progress bars are held separately under distinct IDs; nothing in the binding links
   * their values.
   */
  @NonNull
  public final ProgressBar path1ProgressPrimary;

  @NonNull
  public final ProgressBar path1ProgressSecondary;

  /**
   * Nested binding built by ThumbnailTextBinding.bind from the child under
   * ResourceIds.progressPanelPath1Label.
   */
  @NonNull
  public final ThumbnailTextBinding path1LabelBinding;

  @NonNull
  public final RepeatView path1RepeatView;

  /**
   * Both path2 fields are plain View, so bind checks only that these children exist, not their
   * type.
   */
  @NonNull
  public final View path2Group;

  @NonNull
  public final View path2LabelView;

  private ProgressPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundOverlay, @NonNull FrameLayout imageContainer,
      @NonNull ImageView photoView, @NonNull ConstraintLayout containerView,
      @NonNull FrameLayout path1Group,
      @NonNull ImageView path1Indicator, @NonNull ProgressBar path1ProgressPrimary,
      @NonNull ProgressBar path1ProgressSecondary, @NonNull ThumbnailTextBinding path1LabelBinding,
      @NonNull RepeatView path1RepeatView, @NonNull View path2Group, @NonNull View path2LabelView) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.imageContainer = imageContainer;
    this.photoView = photoView;
    this.containerView = containerView;
    this.path1Group = path1Group;
    this.path1Indicator = path1Indicator;
    this.path1ProgressPrimary = path1ProgressPrimary;
    this.path1ProgressSecondary = path1ProgressSecondary;
    this.path1LabelBinding = path1LabelBinding;
    this.path1RepeatView = path1RepeatView;
    this.path2Group = path2Group;
    this.path2LabelView = path2LabelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.progressPanelLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ResourceIds.progressPanelBackground;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = ResourceIds.progressPanelImageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = ResourceIds.progressPanelPhoto;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // This cast sits mid-sequence. A root that is not a ConstraintLayout, with the first three
      // children present, fails here before the path views are checked.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = ResourceIds.progressPanelPath1Group;
      FrameLayout path1Group = ViewBindings.findChildViewById(rootView, id);
      if (path1Group == null) {
        break missingId;
      }

      id = ResourceIds.progressPanelPath1Indicator;
      ImageView path1Indicator = ViewBindings.findChildViewById(rootView, id);
      if (path1Indicator == null) {
        break missingId;
      }

      id = ResourceIds.progressPanelPath1ProgressPrimary;
      ProgressBar path1ProgressPrimary = ViewBindings.findChildViewById(rootView, id);
      if (path1ProgressPrimary == null) {
        break missingId;
      }

      id = ResourceIds.progressPanelPath1ProgressSecondary;
      ProgressBar path1ProgressSecondary = ViewBindings.findChildViewById(rootView, id);
      if (path1ProgressSecondary == null) {
        break missingId;
      }

      id = ResourceIds.progressPanelPath1Label;
      View path1Label = ViewBindings.findChildViewById(rootView, id);
      if (path1Label == null) {
        break missingId;
      }
      // Bound right after the null check, so any exception from the label's own lookups comes
      // before the RepeatView and path2 checks run.
      ThumbnailTextBinding binding_path1Label = ThumbnailTextBinding.bind(path1Label);

      id = ResourceIds.progressPanelPath1Repeat;
      // The only lookup typed as RepeatView. A child of another type under this ID throws
      // ClassCastException here rather than the missing-ID exception.
      RepeatView path1RepeatView = ViewBindings.findChildViewById(rootView, id);
      if (path1RepeatView == null) {
        break missingId;
      }

      id = ResourceIds.progressPanelPath2Group;
      View path2Group = ViewBindings.findChildViewById(rootView, id);
      if (path2Group == null) {
        break missingId;
      }

      id = ResourceIds.progressPanelPath2Label;
      View path2LabelView = ViewBindings.findChildViewById(rootView, id);
      if (path2LabelView == null) {
        break missingId;
      }

      return new ProgressPanelBinding((ConstraintLayout) rootView, backgroundOverlay, imageContainer,
          photoView, containerView, path1Group, path1Indicator, path1ProgressPrimary,
          path1ProgressSecondary, binding_path1Label, path1RepeatView, path2Group, path2LabelView);
    }
    // With ten children present and only the second path label absent, id is
    // ResourceIds.progressPanelPath2Label, the last ID set before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
