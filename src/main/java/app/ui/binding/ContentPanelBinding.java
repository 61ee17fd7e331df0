/*
 * Binds the content panel layout. bind resolves nine child views by ID in the order the checks
 * appear, wraps the first in a nested list item binding, and stores them with the root in final
 * fields through the private constructor. There is no inflate method, so callers must already hold
 * an inflated root, such as the content panel child that ListScreenBinding.bind passes in. The
 * first missing child ends the lookup with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ContentPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built by SimpleListItemBinding.bind from the child under
   * ResourceIds.contentDetailContainer. It is the first view looked up, so its absence is reported
   * before any other.
   */
  @NonNull
  public final SimpleListItemBinding detailContainerBinding;

  /**
   * Refers to the same object as the root; it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final FrameLayout infoIconContainer;

  @NonNull
  public final LinearLayout subtextContainerView;

  @NonNull
  public final LinearLayout sectionDividerView;

  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final TextView availabilityTextView;

  @NonNull
  public final TextView listCountTextView;

  private ContentPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleListItemBinding detailContainerBinding,
      @NonNull ConstraintLayout containerView,
      @NonNull TextView titleTextView,
      @NonNull TextView subtitleTextView,
      @NonNull FrameLayout infoIconContainer, @NonNull LinearLayout subtextContainerView,
      @NonNull LinearLayout sectionDividerView, @NonNull FrameLayout progressOverlay,
      @NonNull TextView availabilityTextView, @NonNull TextView listCountTextView) {
    this.rootView = rootView;
    this.detailContainerBinding = detailContainerBinding;
    this.containerView = containerView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.infoIconContainer = infoIconContainer;
    this.subtextContainerView = subtextContainerView;
    this.sectionDividerView = sectionDividerView;
    this.progressOverlay = progressOverlay;
    this.availabilityTextView = availabilityTextView;
    this.listCountTextView = listCountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ResourceIds.contentDetailContainer;
      View detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // from this call before later IDs are checked.
      SimpleListItemBinding binding_detailContainer = SimpleListItemBinding.bind(detailContainer);

      // The root itself doubles as containerView. The cast needs the root to be a ConstraintLayout
      // and throws ClassCastException otherwise, before any later ID is checked.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = ResourceIds.contentTitle;
      // findChildViewById is generic, so a child with this ID but a different view type fails with
      // ClassCastException at this assignment, not with the missing-ID message.
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ResourceIds.contentSubtitle;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ResourceIds.contentInfoIconContainer;
      FrameLayout infoIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoIconContainer == null) {
        break missingId;
      }

      id = ResourceIds.contentSubtextContainer;
      LinearLayout subtextContainerView = ViewBindings.findChildViewById(rootView, id);
      if (subtextContainerView == null) {
        break missingId;
      }

      id = ResourceIds.contentSectionDivider;
      LinearLayout sectionDividerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDividerView == null) {
        break missingId;
      }

      id = ResourceIds.contentProgressOverlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = ResourceIds.contentAvailability;
      TextView availabilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityTextView == null) {
        break missingId;
      }

      id = ResourceIds.contentListCount;
      TextView listCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (listCountTextView == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts yield the same object, so rootView and
      // containerView stay identical.
      return new ContentPanelBinding((ConstraintLayout) rootView, binding_detailContainer,
          containerView, titleTextView, subtitleTextView, infoIconContainer, subtextContainerView,
          sectionDividerView, progressOverlay, availabilityTextView, listCountTextView);
    }
    // id holds the ID being checked when the block was left. For example, it is
    // ResourceIds.contentAvailability if every earlier child was found but that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
