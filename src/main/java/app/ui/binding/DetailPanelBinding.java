/*
 * Binds the detail panel layout from an already inflated root. bind looks up seven children by ID
 * in declaration order, wraps the last one in a ProgressBinding, and passes everything to the
 * private constructor. A missing child stops the lookup at that point and raises a
 * NullPointerException carrying its resource name, so bind never returns a partly filled binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView progressMessageView;

  /**
   * Looked up as a plain View, so any view type under this ID is accepted; the same holds for the
   * bottom separator and the progress section.
   */
  @NonNull
  public final View backButtonTopSeparator;

  @NonNull
  public final View backButtonBottomSeparator;

  @NonNull
  public final View progressSection;

  @NonNull
  public final LinearLayout controlsContainer;

  /**
   * Nested binding for the child under ResourceIds.progressBar, the same ID ActionBarBinding uses.
   * Each lookup searches only beneath its own root, so the two bindings find separate children.
   */
  @NonNull
  public final ProgressBinding progressBarBinding;

  private DetailPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageTextView,
      @NonNull TextView progressMessageView, @NonNull View backButtonTopSeparator,
      @NonNull View backButtonBottomSeparator, @NonNull View progressSection,
      @NonNull LinearLayout controlsContainer, @NonNull ProgressBinding progressBarBinding) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.progressMessageView = progressMessageView;
    this.backButtonTopSeparator = backButtonTopSeparator;
    this.backButtonBottomSeparator = backButtonBottomSeparator;
    this.progressSection = progressSection;
    this.controlsContainer = controlsContainer;
    this.progressBarBinding = progressBarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = ResourceIds.detailMessage;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = ResourceIds.detailProgressMessage;
      TextView progressMessageView = ViewBindings.findChildViewById(rootView, id);
      if (progressMessageView == null) {
        break missingId;
      }

      id = ResourceIds.detailBackTopSeparator;
      View backButtonTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (backButtonTopSeparator == null) {
        break missingId;
      }

      id = ResourceIds.detailBackBottomSeparator;
      View backButtonBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (backButtonBottomSeparator == null) {
        break missingId;
      }

      id = ResourceIds.detailProgressSection;
      View progressSection = ViewBindings.findChildViewById(rootView, id);
      if (progressSection == null) {
        break missingId;
      }

      id = ResourceIds.detailControls;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      // This check comes last, so the progress child is reported missing only when all six earlier
      // views were found.
      id = ResourceIds.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBinding binding_progressBar = ProgressBinding.bind(progressBar);

      // The root is cast to ConstraintLayout only after every lookup succeeds. A wrongly typed
      // root with all children present therefore fails here with ClassCastException.
      return new DetailPanelBinding((ConstraintLayout) rootView, messageTextView, progressMessageView,
          backButtonTopSeparator, backButtonBottomSeparator, progressSection, controlsContainer,
          binding_progressBar);
    }
    // For example, if the controls container is absent, id was last set to
    // ResourceIds.detailControls and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
