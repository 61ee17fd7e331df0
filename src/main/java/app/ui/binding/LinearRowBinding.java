/*
 * Inflates or wraps a vertical row layout that holds a frame, an icon, two included items and an
 * included toolbar. inflate always ends in bind. bind finds each child by id in a fixed order, and
 * every include is passed at once to its own nested bind, ItemBinding or ToolbarBinding. The first
 * absent id ends the sequence and is reported by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class LinearRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView icon;

  /**
   * Nested binding for one included item; it shares its type with secondItem but comes from a
   * different include id.
   */
  @NonNull
  public final ItemBinding firstItem;

  @NonNull
  public final ItemBinding secondItem;

  @NonNull
  public final LinearLayout bottomRow;

  /**
   * Nested binding for the included toolbar, found under ResourceIds.toolbarBar, the same id
   * RecyclerPanelBinding uses for its header.
   */
  @NonNull
  public final ToolbarBinding toolbarBar;

  private LinearRowBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView icon, @NonNull ItemBinding firstItem, @NonNull ItemBinding secondItem,
      @NonNull LinearLayout bottomRow, @NonNull ToolbarBinding toolbarBar) {
    this.rootView = rootView;
    this.frame = frame;
    this.icon = icon;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.bottomRow = bottomRow;
    this.toolbarBar = toolbarBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row itself; with attachToParent true, parent
    // must be non-null before addView.
    View root = inflater.inflate(LayoutIds.linearRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.rowFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.rowIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.rowFirstItem;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // Nested bind runs right after its include is found, so any error it raises happens before
      // the second item is searched and does not go through the missing-id message below.
      ItemBinding firstItem = ItemBinding.bind(item1);

      id = ResourceIds.rowSecondItem;
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }
      ItemBinding secondItem = ItemBinding.bind(item);

      id = ResourceIds.rowBottom;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // The toolbar is found last, so an absent toolbar is reported only after both item bindings
      // have succeeded.
      id = ResourceIds.toolbarBar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBar = ToolbarBinding.bind(toolbar);

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after every lookup and nested bind has succeeded.
      return new LinearRowBinding((LinearLayout) rootView, frame, icon, firstItem, secondItem,
          bottomRow, toolbarBar);
    }
    // id holds whichever lookup failed first, so the message names that view; failures inside the
    // nested binds never reach here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
