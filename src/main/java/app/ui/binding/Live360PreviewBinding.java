/*
 * Holds typed references to the views of the 360 live preview layout: an image view, a frame, a
 * GLJpegView, a play button and a toolbar subtree. Either inflate overload builds the tree from
 * LayoutIds.live360Preview and calls bind. bind finds each child by id in that order, wraps the
 * toolbar child with ToolbarBinding.bind, and throws a NullPointerException naming the first id
 * not found. The root LinearLayout is reachable only through getRoot; no public field repeats it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;
import com.brinedex.ui.widgets.live360preview.GLJpegView;

public final class Live360PreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frame;

  /**
   * findChildViewById's generic result is cast to GLJpegView at the assignment, so a view of
   * another class under this id throws ClassCastException.
   */
  @NonNull
  public final GLJpegView jpegView;

  @NonNull
  public final Button playButton;

  @NonNull
  public final ToolbarBinding footerLayout;

  private Live360PreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull FrameLayout frame, @NonNull GLJpegView jpegView, @NonNull Button playButton,
      @NonNull ToolbarBinding footerLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.frame = frame;
    this.jpegView = jpegView;
    this.playButton = playButton;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Live360PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Live360PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root that bind requires; attaching
    // is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.live360Preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Live360PreviewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the missing view.
    int id;
    // Worked case: if imageView, frame and jpegView are present but playButton is not, id holds
    // ResourceIds.live360PreviewPlayButton at the break and the toolbar is never searched.
    missingId: {
      id = ResourceIds.live360PreviewImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.live360PreviewFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.live360PreviewJpegView;
      GLJpegView jpegView = ViewBindings.findChildViewById(rootView, id);
      if (jpegView == null) {
        break missingId;
      }

      id = ResourceIds.live360PreviewPlayButton;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = ResourceIds.toolbarLayout;
      View footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_footerLayout = ToolbarBinding.bind(footerLayout);

      // The root is cast to LinearLayout last, after every child lookup has succeeded.
      return new Live360PreviewBinding((LinearLayout) rootView, imageView, frame, jpegView,
          playButton, binding_footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
