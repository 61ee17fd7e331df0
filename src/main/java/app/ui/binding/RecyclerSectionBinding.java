/*
 * Binds a section layout holding an icon, a RecyclerView, a LinearLayout container and an included
 * header bound by ToolbarBinding. inflate passes the new root to bind, which checks icon, list,
 * container and header in that order. bind throws naming the first id it cannot find;
 * ToolbarBinding checks the header's children before the binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerSectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final RecyclerView list;

  public final LinearLayout container;

  /**
   * Holds the ToolbarBinding for the view with the itemHeader id, not that view itself.
   */
  public final ToolbarBinding header;

  private RecyclerSectionBinding(ConstraintLayout rootView, ImageView icon, RecyclerView list,
      LinearLayout container, ToolbarBinding header) {
    this.rootView = rootView;
    this.icon = icon;
    this.list = list;
    this.container = container;
    this.header = header;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerSectionBinding inflate(LayoutInflater inflater) {
    // The null parent means no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static RecyclerSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes layout params, and addView below does the
    // attaching.
    View root = inflater.inflate(LayoutIds.recyclerSection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerSectionBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.sectionIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.sectionList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.sectionContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The same itemHeader id and ToolbarBinding are used by the other list bindings. The
      // header's own children are checked inside ToolbarBinding.
      id = ResourceIds.itemHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarBinding headerBinding = ToolbarBinding.bind(header);

      // The root is cast last, so ClassCastException for a wrong root type comes only after all
      // lookups and the nested bind succeed.
      return new RecyclerSectionBinding((ConstraintLayout) rootView, icon, list, container,
          headerBinding);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
