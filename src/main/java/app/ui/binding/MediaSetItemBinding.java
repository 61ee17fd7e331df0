/*
 * Wraps a media_set_item root with typed references to its name text, id text and edit button.
 * inflate builds the row and always routes it through bind, which checks the three children and
 * throws with the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds the media_set_item layout: the media set's name and id and its rename button.
 */
public final class MediaSetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView mediaSetId;

  @NonNull
  public final ImageView editButton;

  private MediaSetItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView mediaSetId, @NonNull ImageView editButton) {
    this.rootView = rootView;
    this.name = name;
    this.mediaSetId = mediaSetId;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaSetItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated detached and added by hand only when asked, so root is always the row.
    // The adding path needs a non-null parent.
    View root = inflater.inflate(R.layout.media_set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaSetItemBinding bind(@NonNull View rootView) {
    // The nested checks leave id on the view being tried. For example, with the name present and
    // the id text absent, id stays mediaSetItemId, and the edit button is never searched.
    int id = R.id.mediaSetItemName;
    TextView name = ViewBindings.findChildViewById(rootView, id);
    if (name != null) {
      id = R.id.mediaSetItemId;
      TextView mediaSetId = ViewBindings.findChildViewById(rootView, id);
      if (mediaSetId != null) {
        id = R.id.mediaSetItemEdit;
        ImageView editButton = ViewBindings.findChildViewById(rootView, id);
        if (editButton != null) {
          // The root must be a LinearLayout for this cast to succeed.
          return new MediaSetItemBinding((LinearLayout) rootView, name, mediaSetId, editButton);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
