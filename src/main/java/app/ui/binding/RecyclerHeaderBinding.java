package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Same shape as RecyclerSectionBinding but without the container layout.
 */
public final class RecyclerHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final RecyclerView list;

  public final ToolbarBinding header;

  private RecyclerHeaderBinding(ConstraintLayout rootView, ImageView icon, RecyclerView list,
      ToolbarBinding header) {
    this.rootView = rootView;
    this.icon = icon;
    this.list = list;
    this.header = header;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass a parent to get the root's layout params built. attachToParent true needs a non-null
   * parent for addView.
   */
  public static RecyclerHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.recyclerHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.headerIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.headerList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This is the itemHeader id shared with the other list bindings. The header's children are
      // checked in ToolbarBinding.
      id = ResourceIds.itemHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarBinding headerBinding = ToolbarBinding.bind(header);

      return new RecyclerHeaderBinding((ConstraintLayout) rootView, icon, list, headerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
