/*
 * Gives typed access to the sixteen views of the sign-in layout. inflate builds the tree from
 * R.layout.activity_login, and bind resolves each view by ID in a fixed order. The views reach the
 * private constructor only after every lookup succeeds, so no instance is ever built with some
 * fields unset. The fields are public and final, so callers read the views straight off the
 * instance once bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinedex.R;
import com.brinedex.ui.customcontrols.TextureVideoView;

/**
 * Binds the sign-in screen: e-mail and password inputs over a looping background video.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Layout root, cast to ConstraintLayout in bind and returned by getRoot; a root of any other
   * class fails that cast with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, so if a view of another class holds this ID, bind fails at the
   * assignment with a ClassCastException rather than here.
   */
  @NonNull
  public final TextureVideoView videoView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footerRow;

  /**
   * This class only keeps the references to the e-mail and password inputs; it reads and checks no
   * text.
   */
  @NonNull
  public final EditText alEmailEditText;

  @NonNull
  public final EditText alPasswordEditText;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final LinearLayout controlsRow;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView alSendLogText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView pauseImage;

  @NonNull
  public final ImageView muteImage;

  @NonNull
  public final TextView timeText;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureVideoView videoView,
      @NonNull View dividerView,
      @NonNull ImageView logoImage,
      @NonNull TextView titleText,
      @NonNull LinearLayout footerRow,
      @NonNull EditText alEmailEditText,
      @NonNull EditText alPasswordEditText,
      @NonNull FrameLayout overlayFrame,
      @NonNull LinearLayout controlsRow,
      @NonNull TextView subtitleText,
      @NonNull TextView alSendLogText,
      @NonNull Button actionButton,
      @NonNull TextView durationText,
      @NonNull ImageView pauseImage,
      @NonNull ImageView muteImage,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.dividerView = dividerView;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.footerRow = footerRow;
    this.alEmailEditText = alEmailEditText;
    this.alPasswordEditText = alPasswordEditText;
    this.overlayFrame = overlayFrame;
    this.controlsRow = controlsRow;
    this.subtitleText = subtitleText;
    this.alSendLogText = alSendLogText;
    this.actionButton = actionButton;
    this.durationText = durationText;
    this.pauseImage = pauseImage;
    this.muteImage = muteImage;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params. Use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns parent instead of the new
    // root, and bind needs the root. When attachToParent is true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID that just failed. For
    // example, if videoView, dividerView and logoImage are found but titleText is not, the walk
    // stops at the fourth ID and the remaining twelve are never looked up.
    missingId: {
      id = R.id.videoView;
      TextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footerRow;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.alEmailEditText;
      EditText alEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (alEmailEditText == null) {
        break missingId;
      }

      id = R.id.alPasswordEditText;
      EditText alPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (alPasswordEditText == null) {
        break missingId;
      }

      id = R.id.overlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.controlsRow;
      LinearLayout controlsRow = ViewBindings.findChildViewById(rootView, id);
      if (controlsRow == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.alSendLogText;
      TextView alSendLogText = ViewBindings.findChildViewById(rootView, id);
      if (alSendLogText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.pauseImage;
      ImageView pauseImage = ViewBindings.findChildViewById(rootView, id);
      if (pauseImage == null) {
        break missingId;
      }

      id = R.id.muteImage;
      ImageView muteImage = ViewBindings.findChildViewById(rootView, id);
      if (muteImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null, which keeps the @NonNull
      // annotations on the fields true.
      return new ActivityLoginBinding((ConstraintLayout) rootView, videoView, dividerView, logoImage, titleText, footerRow, alEmailEditText, alPasswordEditText, overlayFrame, controlsRow, subtitleText, alSendLogText, actionButton, durationText, pauseImage, muteImage, timeText);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. In the case above,
    // the message ends with a name ending in id/titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
