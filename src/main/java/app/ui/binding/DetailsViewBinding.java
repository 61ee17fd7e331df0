/*
 * Binds R.layout.details_view, which consists of three included layouts, each wrapped in its own
 * nested binding. bind finds each include's root by ID, then at once passes it to that include's
 * bind before moving to the next ID. Checks therefore run depth-first: a failure inside an include
 * stops the walk just as a missing include does.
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
 * Binds the details of a media set row: text, time done and delivery progress.
 */
public final class DetailsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested DetailsTextBinding, so its title is reached as detailsText.titleText.
   */
  @NonNull
  public final DetailsTextBinding detailsText;

  @NonNull
  public final TextOverlayBinding mtvTimeDone;

  @NonNull
  public final LoadingProgressBinding mtpvTimeProgress;

  private DetailsViewBinding(@NonNull FrameLayout rootView,
      @NonNull DetailsTextBinding detailsText,
      @NonNull TextOverlayBinding mtvTimeDone,
      @NonNull LoadingProgressBinding mtpvTimeProgress) {
    this.rootView = rootView;
    this.detailsText = detailsText;
    this.mtvTimeDone = mtvTimeDone;
    this.mtpvTimeProgress = mtpvTimeProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so bind gets the layout root and not parent. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // Order of checks: the detailsText include, then its title via DetailsTextBinding.bind, then
    // mtvTimeDone and its contents, then mtpvTimeProgress. For example, if the detailsText include
    // is present but has no R.id.detailsTextTitle inside, DetailsTextBinding.bind throws, the
    // message names detailsTextTitle, and the two later includes are never looked up.
    missingId: {
      id = R.id.detailsText;
      View detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }
      // A failure here throws from DetailsTextBinding.bind itself, so the catch-all message below
      // is not the one reported.
      DetailsTextBinding binding_detailsText = DetailsTextBinding.bind(detailsText);

      id = R.id.mtvTimeDone;
      View mtvTimeDone = ViewBindings.findChildViewById(rootView, id);
      if (mtvTimeDone == null) {
        break missingId;
      }
      TextOverlayBinding binding_mtvTimeDone = TextOverlayBinding.bind(mtvTimeDone);

      id = R.id.mtpvTimeProgress;
      View mtpvTimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (mtpvTimeProgress == null) {
        break missingId;
      }
      LoadingProgressBinding binding_mtpvTimeProgress = LoadingProgressBinding.bind(mtpvTimeProgress);

      // Reached only when all three includes and their nested binds succeeded.
      return new DetailsViewBinding((FrameLayout) rootView, binding_detailsText, binding_mtvTimeDone, binding_mtpvTimeProgress);
    }
    // This path covers only a missing include root; failures inside an include are reported by
    // that include's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
