/*
 * Wraps an inflated image_item view tree and holds typed references to its title, delete button,
 * photo and progress bar, so callers need no repeated lookups. Callers either inflate the layout
 * through inflate, which always ends in bind, or hand an existing root straight to bind. bind
 * fails at once when any of the four views is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds the image_item layout: a header with the retake title and the delete button over the photo
 * and its upload progress.
 */
public final class ImageItemBinding implements ViewBinding {
  /**
   * This is the same root object that bind received. It is kept as a LinearLayout because bind
   * casts the root to that class, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ProgressBar progress;

  private ImageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ImageView deleteButton, @NonNull ImageView photo, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.title = title;
    this.deleteButton = deleteButton;
    this.photo = photo;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach false and then added by hand, so root is always the item
    // itself and never the parent. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // The nested checks leave id on the last view tried. For example, if the title is found but
    // the delete view is not, id stays imageItemDelete and the error names that view.
    int id = R.id.imageItemTitle;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = R.id.imageItemDelete;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton != null) {
        id = R.id.imageItemPhoto;
        ImageView photo = ViewBindings.findChildViewById(rootView, id);
        if (photo != null) {
          id = R.id.imageItemProgress;
          ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
          if (progress != null) {
            return new ImageItemBinding((LinearLayout) rootView, title, deleteButton, photo,
                progress);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
