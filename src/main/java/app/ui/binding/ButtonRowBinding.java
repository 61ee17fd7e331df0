/*
 * Wraps an already-inflated LinearLayout row and gives typed access to four counter includes. bind
 * finds each include by id and hands it straight to CameraPreviewBinding.bind, so the result holds
 * four nested bindings plus the root. Lookups run in a fixed order and stop at the first absent
 * id, which is reported by its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

/**
 * Row of four counter includes, each wrapped in a nested CameraPreviewBinding. Provides only bind, so
 * callers pass an already-inflated view.
 */
public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CameraPreviewBinding firstCounter;

  @NonNull
  public final CameraPreviewBinding secondCounter;

  @NonNull
  public final CameraPreviewBinding thirdCounter;

  /**
   * Same object as the root view: bind casts rootView itself into this field rather than looking a
   * child up by id.
   */
  @NonNull
  public final LinearLayout innerRow;

  @NonNull
  public final CameraPreviewBinding fourthCounter;

  private ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull CameraPreviewBinding firstCounter,
      @NonNull CameraPreviewBinding secondCounter, @NonNull CameraPreviewBinding thirdCounter,
      @NonNull LinearLayout innerRow, @NonNull CameraPreviewBinding fourthCounter) {
    this.rootView = rootView;
    this.firstCounter = firstCounter;
    this.secondCounter = secondCounter;
    this.thirdCounter = thirdCounter;
    this.innerRow = innerRow;
    this.fourthCounter = fourthCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the absent view; if only
    // the third include is missing, id still equals ResourceIds.thirdCounter when the message is
    // built.
    int id;
    missingId: {
      // id is set before each lookup so a missing include is named in the error. Failures inside
      // CameraPreviewBinding.bind propagate from there instead.
      id = ResourceIds.firstCounter;
      View firstCounter = ViewBindings.findChildViewById(rootView, id);
      if (firstCounter == null) {
        break missingId;
      }
      CameraPreviewBinding firstCounter_counter = CameraPreviewBinding.bind(firstCounter);

      id = ResourceIds.secondCounter;
      View secondCounter = ViewBindings.findChildViewById(rootView, id);
      if (secondCounter == null) {
        break missingId;
      }
      CameraPreviewBinding secondCounter_counter = CameraPreviewBinding.bind(secondCounter);

      id = ResourceIds.thirdCounter;
      View thirdCounter = ViewBindings.findChildViewById(rootView, id);
      if (thirdCounter == null) {
        break missingId;
      }
      CameraPreviewBinding thirdCounter_counter = CameraPreviewBinding.bind(thirdCounter);

      // The root cast comes after three nested binds, so a root that is not a LinearLayout throws
      // ClassCastException only once those have succeeded.
      LinearLayout innerRow = (LinearLayout) rootView;

      id = ResourceIds.fourthCounter;
      View fourthCounter = ViewBindings.findChildViewById(rootView, id);
      if (fourthCounter == null) {
        break missingId;
      }
      CameraPreviewBinding fourthCounter_counter = CameraPreviewBinding.bind(fourthCounter);

      return new ButtonRowBinding((LinearLayout) rootView, firstCounter_counter, secondCounter_counter, thirdCounter_counter, innerRow, fourthCounter_counter);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
