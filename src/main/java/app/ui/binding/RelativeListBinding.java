/*
 * Binds a RelativeLayout holding a RecyclerView and an included header bound by ToolbarBinding. It
 * has the same shape as RelativeHeaderListBinding but inflates its own layout and looks the list
 * up by its own id. bind checks the list, then the header, throws naming the first missing id, and
 * casts the root last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView list;

  public final ToolbarBinding header;

  /**
   * Only bind calls this constructor, after the list is found and the header has been bound.
   */
  private RelativeListBinding(RelativeLayout rootView, RecyclerView list, ToolbarBinding header) {
    this.rootView = rootView;
    this.list = list;
    this.header = header;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RelativeListBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and no parent layout params are built.
    return inflate(inflater, null, false);
  }

  public static RelativeListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is left to addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.relativeList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RelativeListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Like RelativeHeaderListBinding, the list id shares its name with the layout id but comes
      // from ResourceIds, not LayoutIds.
      id = ResourceIds.relativeList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.itemHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // If a child is missing inside the header, ToolbarBinding throws with that child's id.
      ToolbarBinding headerBinding = ToolbarBinding.bind(header);

      // The root cast comes after both lookups, so a wrong root type is reported only when both
      // children exist.
      return new RelativeListBinding((RelativeLayout) rootView, list, headerBinding);
    }
    // id holds whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
