/*
 * Binds a RelativeLayout screen holding a RecyclerView and an included toolbar. bind finds the
 * list, then the include, and turns the include into a ToolbarBinding, whose bind requires the
 * include root to be a Toolbar with three children of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class RecyclerScreenBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    /**
     * Nested binding of the include; the toolbar's widgets are reached through its fields.
     */
    public final ToolbarBinding toolbarInclude;
    private final RelativeLayout rootLayout;

    private RecyclerScreenBinding(RelativeLayout rootLayout, RecyclerView recyclerView, ToolbarBinding toolbarInclude) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.toolbarInclude = toolbarInclude;
    }

    public static RecyclerScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.recyclerScreen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecyclerScreenBinding bind(View rootView) {
        int fieldId = ResourceIds.screenRecyclerViewId;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, fieldId);
        if (recyclerView != null) {
            fieldId = ResourceIds.screenToolbarId;
            View toolbarInclude = ViewBindings.findChildViewById(rootView, fieldId);
            if (toolbarInclude != null) {
                // Errors inside the include are raised by ToolbarBinding.bind with the inner ID,
                // not by the throw below, which reports only the list or the include itself.
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarInclude);
                return new RecyclerScreenBinding((RelativeLayout) rootView, recyclerView, toolbarBinding);
            }
        }
        // A layout without the include leaves fieldId at screenToolbarId, and that name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(fieldId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
