/*
 * Wraps an item_tab root whose only bound view is the root itself. bind therefore does no child
 * lookup and never reports a missing ID; it only rejects a null root and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brinedex.R;

/**
 * Binds one tab of the inbox tab row. The tab is the root itself, so tabLayout and the root are
 * the same ConstraintLayout.
 */
public final class ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tabLayout;

  private ItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would pass the cast. It would then
    // produce a binding whose fields break their non-null contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ConstraintLayout tabLayout = (ConstraintLayout) rootView;
    return new ItemBinding(tabLayout, tabLayout);
  }
}
