/*
 * Holds typed references to the tab_bar layout: a LinearLayout root with five tab entries. Four of
 * them are a LinearLayout button plus its TextView label, and one is a FrameLayout button with an
 * ImageView icon. The inflate overloads produce the view tree and pass it to bind, which looks up
 * the ten child IDs in a fixed order, button before label for each tab, and returns a binding only
 * when all ten resolve. A missing ID ends the search at once, so the NullPointerException names
 * the earliest absent view in that order even if later ones are missing too.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;

/**
 * Binds the bottom tab bar of the main screen: news, drafts, camera, orders and settings.
 */
public final class TabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout newsButton;

  @NonNull
  public final TextView newsLabel;

  @NonNull
  public final LinearLayout draftsButton;

  @NonNull
  public final TextView draftsLabel;

  /**
   * The camera tab differs from the other four: its button is a FrameLayout and it has an
   * ImageView instead of a TextView label, so changing these view types in the layout makes the
   * typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout cameraButton;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final LinearLayout ordersButton;

  @NonNull
  public final TextView ordersLabel;

  @NonNull
  public final LinearLayout settingsButton;

  @NonNull
  public final TextView settingsLabel;

  private TabBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newsButton,
      @NonNull TextView newsLabel,
      @NonNull LinearLayout draftsButton,
      @NonNull TextView draftsLabel,
      @NonNull FrameLayout cameraButton,
      @NonNull ImageView cameraIcon,
      @NonNull LinearLayout ordersButton,
      @NonNull TextView ordersLabel,
      @NonNull LinearLayout settingsButton,
      @NonNull TextView settingsLabel) {
    this.rootView = rootView;
    this.newsButton = newsButton;
    this.newsLabel = newsLabel;
    this.draftsButton = draftsButton;
    this.draftsLabel = draftsLabel;
    this.cameraButton = cameraButton;
    this.cameraIcon = cameraIcon;
    this.ordersButton = ordersButton;
    this.ordersLabel = ordersLabel;
    this.settingsButton = settingsButton;
    this.settingsLabel = settingsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a null parent, the root keeps no container layout params; with
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // If, for example, draftsLabel and settingsLabel are both absent, the block exits at
    // draftsLabel with id set to it, and settingsLabel is never looked up.
    missingId: {
      id = R.id.newsButton;
      LinearLayout newsButton = ViewBindings.findChildViewById(rootView, id);
      if (newsButton == null) {
        break missingId;
      }

      id = R.id.newsLabel;
      TextView newsLabel = ViewBindings.findChildViewById(rootView, id);
      if (newsLabel == null) {
        break missingId;
      }

      id = R.id.draftsButton;
      LinearLayout draftsButton = ViewBindings.findChildViewById(rootView, id);
      if (draftsButton == null) {
        break missingId;
      }

      id = R.id.draftsLabel;
      TextView draftsLabel = ViewBindings.findChildViewById(rootView, id);
      if (draftsLabel == null) {
        break missingId;
      }

      id = R.id.cameraButton;
      FrameLayout cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.cameraIcon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.ordersButton;
      LinearLayout ordersButton = ViewBindings.findChildViewById(rootView, id);
      if (ordersButton == null) {
        break missingId;
      }

      id = R.id.ordersLabel;
      TextView ordersLabel = ViewBindings.findChildViewById(rootView, id);
      if (ordersLabel == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      LinearLayout settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.settingsLabel;
      TextView settingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsLabel == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all ten lookups succeed, so a
      // wrong root type surfaces as ClassCastException, not as the missing-view message.
      return new TabBarBinding((LinearLayout) rootView, newsButton, newsLabel, draftsButton, draftsLabel, cameraButton, cameraIcon, ordersButton, ordersLabel, settingsButton, settingsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
