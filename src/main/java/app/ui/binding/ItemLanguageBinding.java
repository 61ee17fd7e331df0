/*
 * Binds an item_language root to typed references for its row container and its language name
 * text. inflate builds the view tree and always finishes in bind, which checks that both views
 * exist before wrapping them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds one language row.
 */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * row is found below the root by ID, so it is a different object from rootView even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView languageName;

  private ItemLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout row,
      @NonNull TextView languageName) {
    this.rootView = rootView;
    this.row = row;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // row is tried first, so a missing row stops the search before languageName is looked up. If
    // both are absent, the message names row.
    missingId: {
      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.languageName;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the two child lookups do not
      // check its type.
      return new ItemLanguageBinding((LinearLayout) rootView, row, languageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
