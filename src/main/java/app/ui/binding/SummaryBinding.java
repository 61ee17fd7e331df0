/*
 * Binds the summary layout, a ConstraintLayout root holding a LinearLayout list, a button and five
 * text views. The single inflate overload builds the tree from LayoutIds.summary, optionally
 * attaches it, and hands the root to bind. bind looks up the seven children in field order and
 * builds the binding only when all of them are present. The first missing one ends binding with a
 * NullPointerException naming its id, and the lookups after it are skipped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class SummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView totalView;

  /**
   * Private; bind is the only source of instances, and it passes the root in as a
   * ConstraintLayout.
   */
  private SummaryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout listLayout,
      @NonNull TextView titleView, @NonNull Button actionButton, @NonNull TextView valueView,
      @NonNull TextView detailView, @NonNull TextView amountView, @NonNull TextView totalView) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.valueView = valueView;
    this.detailView = detailView;
    this.amountView = amountView;
    this.totalView = totalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so callers always choose a parent and whether to attach;
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, not the parent.
    View root = inflater.inflate(LayoutIds.summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the missing view.
    int id;
    // Example: listLayout, titleView and actionButton are found but valueView is missing, so id
    // ends as ResourceIds.summaryValue and the detail, amount and total views are not searched.
    missingId: {
      id = ResourceIds.summaryList;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ResourceIds.summaryTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.summaryActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.summaryValue;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = ResourceIds.summaryDetail;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = ResourceIds.summaryAmount;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = ResourceIds.summaryTotal;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      // The root is cast here, after all seven lookups; no public field repeats the root.
      return new SummaryBinding((ConstraintLayout) rootView, listLayout, titleView, actionButton,
          valueView, detailView, amountView, totalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
