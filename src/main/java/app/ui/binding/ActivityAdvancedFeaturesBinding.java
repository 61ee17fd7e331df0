/*
 * Gives typed access to the advanced features layout. inflate builds the tree from
 * R.layout.activity_advanced_features and hands its root to bind, which is the only way to get an
 * instance because the constructor is private. bind finds the toolbar include and the RecyclerView
 * by ID. The toolbar view goes to ToolbarBinding.bind, so its inner views are resolved there and
 * not here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds the advanced features screen: a toolbar over the list of feature switches.
 */
public final class ActivityAdvancedFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding stToolbar;

  @NonNull
  public final RecyclerView list;

  private ActivityAdvancedFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding stToolbar,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.stToolbar = stToolbar;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvancedFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancedFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets the inflated root itself and not parent.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_advanced_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancedFeaturesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // The toolbar is looked up first, so if both views are absent the toolbar ID is the one
    // reported.
    missingId: {
      id = R.id.stToolbar;
      View stToolbar = ViewBindings.findChildViewById(rootView, id);
      if (stToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_stToolbar = ToolbarBinding.bind(stToolbar);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ActivityAdvancedFeaturesBinding((LinearLayout) rootView, binding_stToolbar, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
