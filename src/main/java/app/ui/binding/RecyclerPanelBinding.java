/*
 * Inflates or wraps a RelativeLayout panel that holds a RecyclerView and an included header. Both
 * inflate overloads end in bind. bind finds the list, then finds the header include and wraps it
 * in ToolbarBinding. The first absent id is reported by resource name, and the root is cast last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

/**
 * Panel holding a list plus an included header, whose views are wrapped in their own nested
 * ToolbarBinding.
 */
public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ToolbarBinding toolbarBar;

  private RecyclerPanelBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull ToolbarBinding toolbarBar) {
    this.rootView = rootView;
    this.list = list;
    this.toolbarBar = toolbarBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the panel gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the panel root is returned; if attachToParent is true, parent must
    // be non-null before addView.
    View root = inflater.inflate(LayoutIds.recyclerPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.recyclerList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Same include id LinearRowBinding uses, so both panels can carry the same toolbar include
      // and share ToolbarBinding.
      id = ResourceIds.toolbarBar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any failure inside ToolbarBinding.bind propagates from there, not through this method's
      // missing-view message.
      ToolbarBinding toolbarBar = ToolbarBinding.bind(toolbar);

      // The root cast happens after the nested bind, so a root that is not a RelativeLayout throws
      // ClassCastException only once both children resolved.
      return new RecyclerPanelBinding((RelativeLayout) rootView, list, toolbarBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
