/*
 * Binds R.layout.archived_time by finding its single included view and wrapping it in a
 * TextOverlayBinding. The views inside that include are resolved by TextOverlayBinding.bind, so
 * this class depends only on the include's ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds the archived-time row around the included time-done view.
 */
public final class ArchivedTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included view, not a plain View. Reach its inner views through this
   * object.
   */
  @NonNull
  public final TextOverlayBinding mtvTimeDone;

  private ArchivedTimeBinding(@NonNull FrameLayout rootView,
      @NonNull TextOverlayBinding mtvTimeDone) {
    this.rootView = rootView;
    this.mtvTimeDone = mtvTimeDone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchivedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root instead of parent. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.archived_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivedTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.mtvTimeDone;
      View mtvTimeDone = ViewBindings.findChildViewById(rootView, id);
      if (mtvTimeDone == null) {
        break missingId;
      }
      // The lookup above only shows that the include's root exists. Whatever
      // TextOverlayBinding.bind needs inside it is checked in that call, which runs before the
      // outer binding is built.
      TextOverlayBinding binding_mtvTimeDone = TextOverlayBinding.bind(mtvTimeDone);

      return new ArchivedTimeBinding((FrameLayout) rootView, binding_mtvTimeDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
