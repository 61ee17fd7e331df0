/*
 * Binds a detail panel: a ConstraintLayout root containing an included toolbar, two LinearLayout
 * rows, progress bars, several text views, an update bar and a nested ConstraintLayout. inflate
 * creates the tree and hands it to bind. bind resolves twelve child ids in a fixed order, wraps
 * the include in a ToolbarBinding, and returns a fully populated instance, or stops at the first
 * absent id and throws naming it. The root itself comes from a cast rather than a lookup.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class DetailPanelBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a view. It is built from the child whose id is
   * ResourceIds.statusInclude, so the layout must give the included toolbar that id.
   */
  @NonNull
  public final ToolbarBinding detailsChip;

  @NonNull
  public final LinearLayout detailsInfo1Layout;

  @NonNull
  public final LinearLayout detailsInfo2Layout;

  @NonNull
  public final ProgressBar detailsInfoLoading;

  @NonNull
  public final TextView detailsInfoText;

  @NonNull
  public final LinearLayout detailsUpdateBar;

  @NonNull
  public final TextView detailsUpdateCurrent;

  @NonNull
  public final TextView detailsUpdateLatest;

  @NonNull
  public final TextView detailsUpdateStatus;

  @NonNull
  public final ProgressBar detailsUpdateTag;

  /**
   * main is a child ConstraintLayout found by id, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView trackerDataLatest;

  private DetailPanelBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding detailsChip, @NonNull LinearLayout detailsInfo1Layout,
      @NonNull LinearLayout detailsInfo2Layout, @NonNull ProgressBar detailsInfoLoading,
      @NonNull TextView detailsInfoText, @NonNull LinearLayout detailsUpdateBar,
      @NonNull TextView detailsUpdateCurrent, @NonNull TextView detailsUpdateLatest,
      @NonNull TextView detailsUpdateStatus, @NonNull ProgressBar detailsUpdateTag,
      @NonNull ConstraintLayout main, @NonNull TextView trackerDataLatest) {
    this.rootView = rootView;
    this.detailsChip = detailsChip;
    this.detailsInfo1Layout = detailsInfo1Layout;
    this.detailsInfo2Layout = detailsInfo2Layout;
    this.detailsInfoLoading = detailsInfoLoading;
    this.detailsInfoText = detailsInfoText;
    this.detailsUpdateBar = detailsUpdateBar;
    this.detailsUpdateCurrent = detailsUpdateCurrent;
    this.detailsUpdateLatest = detailsUpdateLatest;
    this.detailsUpdateStatus = detailsUpdateStatus;
    this.detailsUpdateTag = detailsUpdateTag;
    this.main = main;
    this.trackerDataLatest = trackerDataLatest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root LayoutParams from parent, while the inflater
    // returns the root rather than parent. The root is added by hand only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.detailPanel2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any break from this labeled block jumps past the return to the error code, so the
    // constructor runs only when all twelve lookups succeeded.
    missingId: {
      // The include is looked up under the statusInclude id even though the field is named
      // detailsChip. Changing that id in the layout makes this lookup fail.
      id = ResourceIds.statusInclude;
      View detailsChip = ViewBindings.findChildViewById(rootView, id);
      if (detailsChip == null) {
        break missingId;
      }
      // This wraps the include only after the null check, so ToolbarBinding.bind never receives
      // null.
      ToolbarBinding binding_detailsChip = ToolbarBinding.bind(detailsChip);

      id = ResourceIds.detailsInfo1Layout;
      LinearLayout detailsInfo1Layout = ViewBindings.findChildViewById(rootView, id);
      if (detailsInfo1Layout == null) {
        break missingId;
      }

      id = ResourceIds.detailsInfo2Layout;
      LinearLayout detailsInfo2Layout = ViewBindings.findChildViewById(rootView, id);
      if (detailsInfo2Layout == null) {
        break missingId;
      }

      id = ResourceIds.detailsInfoLoading;
      ProgressBar detailsInfoLoading = ViewBindings.findChildViewById(rootView, id);
      if (detailsInfoLoading == null) {
        break missingId;
      }

      id = ResourceIds.detailsInfoText;
      TextView detailsInfoText = ViewBindings.findChildViewById(rootView, id);
      if (detailsInfoText == null) {
        break missingId;
      }

      id = ResourceIds.detailsUpdateBar;
      LinearLayout detailsUpdateBar = ViewBindings.findChildViewById(rootView, id);
      if (detailsUpdateBar == null) {
        break missingId;
      }

      id = ResourceIds.detailsUpdateCurrent;
      TextView detailsUpdateCurrent = ViewBindings.findChildViewById(rootView, id);
      if (detailsUpdateCurrent == null) {
        break missingId;
      }

      id = ResourceIds.detailsUpdateLatest;
      TextView detailsUpdateLatest = ViewBindings.findChildViewById(rootView, id);
      if (detailsUpdateLatest == null) {
        break missingId;
      }

      id = ResourceIds.detailsUpdateStatus;
      TextView detailsUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (detailsUpdateStatus == null) {
        break missingId;
      }

      id = ResourceIds.detailsUpdateTag;
      ProgressBar detailsUpdateTag = ViewBindings.findChildViewById(rootView, id);
      if (detailsUpdateTag == null) {
        break missingId;
      }

      id = ResourceIds.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = ResourceIds.trackerDataLatest;
      TextView trackerDataLatest = ViewBindings.findChildViewById(rootView, id);
      if (trackerDataLatest == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup. A missing child is therefore reported
      // first, and a root of the wrong type surfaces as ClassCastException only once every child
      // was found.
      return new DetailPanelBinding2((ConstraintLayout) rootView, binding_detailsChip,
          detailsInfo1Layout, detailsInfo2Layout, detailsInfoLoading, detailsInfoText,
          detailsUpdateBar, detailsUpdateCurrent, detailsUpdateLatest, detailsUpdateStatus,
          detailsUpdateTag, main, trackerDataLatest);
    }
    // id holds the last value assigned before the break, for example detailsUpdateTag when that
    // ProgressBar is absent, and later ids are never checked. getResourceName throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
