/*
 * Inflates or binds the text_panel layout: a ConstraintLayout root with a TextView and two child
 * sections wrapped in their own bindings. Both inflate overloads end in bind. bind finds text
 * first, then the info and action bar children, and wraps each one right after it is found. Any
 * missing child produces a NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ResourceIds;

public final class TextPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the text_panel_info child in a ConstraintTextPairBinding.
   */
  @NonNull
  public final ConstraintTextPairBinding info;

  @NonNull
  public final TextView text;

  /**
   * Wraps the text_panel_action_bar child in a ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding actionBar;

  private TextPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintTextPairBinding info, @NonNull TextView text,
      @NonNull ToolbarBinding actionBar) {
    this.rootView = rootView;
    this.info = info;
    this.text = text;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching
    // happens below.
    View root = inflater.inflate(LayoutIds.text_panel, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break skips the return and leaves id holding the failed lookup. The return is reached only
    // when text, info and action bar are all found.
    missingId: {
      id = ResourceIds.text_panel_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ResourceIds.text_panel_info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // Built before the action bar lookup, so a failure inside ConstraintTextPairBinding.bind
      // surfaces before a missing action bar could be reported.
      ConstraintTextPairBinding binding_info = ConstraintTextPairBinding.bind(info);

      id = ResourceIds.text_panel_action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ToolbarBinding binding_actionBar = ToolbarBinding.bind(actionBar);

      // The root is cast only here. A root that is not a ConstraintLayout throws
      // ClassCastException after all three children were found.
      return new TextPanelBinding((ConstraintLayout) rootView, binding_info, text, binding_actionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
