/*
 * Binds a RelativeLayout holding a RecyclerView and an included header bound by ToolbarBinding.
 * inflate inflates the layout and passes the root to bind, which checks the list before the header
 * and throws naming the first missing id. The root is cast to RelativeLayout only after both are
 * found.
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

public final class RelativeHeaderListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView list;

  public final ToolbarBinding header;

  private RelativeHeaderListBinding(RelativeLayout rootView, RecyclerView list,
      ToolbarBinding header) {
    this.rootView = rootView;
    this.list = list;
    this.header = header;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RelativeHeaderListBinding inflate(LayoutInflater inflater) {
    // The null parent gives the root no parent layout params and skips attachment.
    return inflate(inflater, null, false);
  }

  public static RelativeHeaderListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; when attachToParent is true, addView attaches the root and parent
    // must be non-null.
    View root = inflater.inflate(LayoutIds.relativeHeaderList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RelativeHeaderListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id and the layout id in inflate share the name relativeHeaderList but come from
      // separate classes, ResourceIds and LayoutIds.
      id = ResourceIds.relativeHeaderList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.itemHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // A missing child inside the header makes ToolbarBinding.bind throw with that child's id, so
      // this method's message is not built.
      ToolbarBinding headerBinding = ToolbarBinding.bind(header);

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups.
      return new RelativeHeaderListBinding((RelativeLayout) rootView, list, headerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
