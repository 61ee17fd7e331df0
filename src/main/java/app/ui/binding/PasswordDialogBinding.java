/*
 * Holds typed references to the views of the password_dialog layout: a LinearLayout root, the
 * EditText stored as enpdvEditText and two Buttons. The inflate overloads build the tree and pass
 * it to bind, which checks the three IDs in the order input, positive, cancel. If one is absent,
 * bind throws a NullPointerException with the resource name of the first absent ID, so a layout
 * change that drops or renames an ID fails at bind time rather than at first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds the password dialog: one password input and positive and cancel buttons.
 */
public final class PasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText enpdvEditText;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button cancelButton;

  private PasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText enpdvEditText,
      @NonNull Button positiveButton,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.enpdvEditText = enpdvEditText;
    this.positiveButton = positiveButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.enpdvEditText;
      EditText enpdvEditText = ViewBindings.findChildViewById(rootView, id);
      if (enpdvEditText == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new PasswordDialogBinding((LinearLayout) rootView, enpdvEditText, positiveButton, cancelButton);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
