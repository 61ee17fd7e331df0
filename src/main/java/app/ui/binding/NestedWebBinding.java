/*
 * Wraps an existing nested_web view tree with typed references to its message text and retry
 * button. There is no inflate here, so the caller supplies the root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds the nested_web layout: the panel with a message and a retry button shown when the web page
 * cannot be loaded.
 */
public final class NestedWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button retryButton;

  private NestedWebBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.message = message;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedWebBinding bind(@NonNull View rootView) {
    // The message is checked first, so if both views are absent the error names nestedWebMessage.
    // The retry button is searched only after the message is found.
    int id = R.id.nestedWebMessage;
    TextView message = ViewBindings.findChildViewById(rootView, id);
    if (message != null) {
      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton != null) {
        // The root must be a LinearLayout for this cast to succeed.
        return new NestedWebBinding((LinearLayout) rootView, message, retryButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
