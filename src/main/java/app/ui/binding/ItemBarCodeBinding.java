/*
 * Gives typed access to the views of one item_bar_code row: its container plus the key and value
 * text views. The short inflate delegates to the full inflate, which inflates the layout and
 * passes the root to bind. bind looks up each view in turn and either builds the binding or throws
 * naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds one scanned bar code row: key and value in a clickable container.
 */
public final class ItemBarCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView valueText;

  private ItemBarCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout codeContainer,
      @NonNull TextView keyText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.codeContainer = codeContainer;
    this.keyText = keyText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from. The root's layout_
    // attributes are therefore left out until a parent supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bar_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.codeContainer;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.keyText;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of any other type fails
      // here with a ClassCastException, even after all three lookups have succeeded.
      return new ItemBarCodeBinding((ConstraintLayout) rootView, codeContainer, keyText, valueText);
    }
    // Suppose codeContainer and keyText exist but valueText does not. id then still holds
    // R.id.valueText here, so the message ends with that view's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
