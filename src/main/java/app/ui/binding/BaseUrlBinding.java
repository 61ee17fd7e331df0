/*
 * Binds the base URL sheet in R.layout.base_url. bind resolves the container and close button by
 * ID before the private constructor runs, and a failed lookup throws a NullPointerException naming
 * the missing ID. This class adds no rows to container and attaches no listener to closeButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds the base URL sheet: the URL rows are added to container after its title.
 */
public final class BaseUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found under R.id.container; this class adds no child views to it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button closeButton;

  private BaseUrlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull Button closeButton) {
    this.rootView = rootView;
    this.container = container;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent directly, so the returned view is the layout root. When
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.base_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseUrlBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // container is looked up before closeButton, so when both are absent the error names
      // container.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new BaseUrlBinding((LinearLayout) rootView, container, closeButton);
    }
    // id still holds the ID whose lookup just returned null. getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
