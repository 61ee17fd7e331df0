/*
 * Binds the contacts sheet in R.layout.contacts. bind looks up the website and e-mail TextViews
 * and the close button in that order. The binding exists only if all three are found; otherwise a
 * NullPointerException names the first one that was missing. The class sets no text and no click
 * handling, and callers work through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds the contacts sheet: website and e-mail rows and a close button.
 */
public final class ContactsBinding implements ViewBinding {
  /**
   * Layout root, cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView websiteText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final Button closeButton;

  private ContactsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView websiteText,
      @NonNull TextView emailText,
      @NonNull Button closeButton) {
    this.rootView = rootView;
    this.websiteText = websiteText;
    this.emailText = emailText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root and not parent. Attaching happens
    // through addView when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // For example, if websiteText is found but emailText is not, id holds R.id.emailText at the
    // break and closeButton is never looked up.
    missingId: {
      id = R.id.websiteText;
      TextView websiteText = ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Built only after all three lookups succeed, so no field is ever null.
      return new ContactsBinding((LinearLayout) rootView, websiteText, emailText, closeButton);
    }
    // The message uses the resource name of the failed ID, in package:type/entry form, rather than
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
