/*
 * Starts the camera screen for a product once CameraOpenHelper's checks pass. openCamera stores
 * its arguments in fields, looks up the product by id in ProductListManager, and hands its
 * dimensions and name to checkCameraConditions with a callback. Only when the helper invokes that
 * callback is the CameraActivity intent built and started for result with request code 4, after
 * which the optional onOpened callback runs.
 */
package app.camera10;

import android.content.Intent;

import app.mediaset2.ProductListManager;
import app.mediaset3.ProductUtils;

import com.brinedex.data.models.product.Product;
import com.brinedex.ui.activities.CameraActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class CameraLauncher {
  private final ActivityNavigator wrapper;

  private final ProductListManager productsManager;

  private final CameraOpenHelper cameraOpener;

  private long productId;

  private long mediaSetItemId;

  private long selectedItemId;

  private Function0 onOpened;

  @Inject
  public CameraLauncher(ActivityNavigator wrapper,
                        ProductListManager productsManager,
                        CameraOpenHelper cameraOpenHelper) {
    Intrinsics.checkNotNullParameter(wrapper, "wrapper");
    Intrinsics.checkNotNullParameter(productsManager, "productsManager");
    Intrinsics.checkNotNullParameter(cameraOpenHelper, "cameraOpenHelper");
    this.wrapper = wrapper;
    this.productsManager = productsManager;
    this.cameraOpener = cameraOpenHelper;

    // Until the first openCamera call each of the three ids holds -1.
    this.productId = -1L;
    this.mediaSetItemId = -1L;
    this.selectedItemId = -1L;
  }

  /**
   * Applies defaults chosen by mask bits: bit 4 replaces selectedItemId with -1 and bit 8 drops
   * onOpened, while marker is ignored. For example mask 4 passes -1 as the selected id but keeps
   * onOpened.
   */
  public static void openCameraDefaults(
      CameraLauncher cameraLauncher,
      long productId,
      long mediaSetItemId,
      long selectedItemId,
      Function0 onOpened,
      int mask,
      Object marker) {
    cameraLauncher.openCamera(
        productId,
        mediaSetItemId,
        (mask & 4) != 0 ? -1L : selectedItemId,
        (mask & 8) != 0 ? null : onOpened);
  }

  /**
   * Opens the camera with nothing to run after the launch.
   */
  public final void openCamera(long productId, long mediaSetItemId, long selectedItemId) {
    openCamera(productId, mediaSetItemId, selectedItemId, null);
  }

  public final void openCamera(long productId, long mediaSetItemId, long selectedItemId, Function0 onOpened) {
    this.productId = productId;
    this.mediaSetItemId = mediaSetItemId;
    this.selectedItemId = selectedItemId;
    this.onOpened = onOpened;

    // Linear search stops at the first product whose id matches; with no match product stays null,
    // the name becomes an empty string and null dimensions are passed on.
    Product match = null;
    for (Object item : this.productsManager.getProducts()) {
      if (((Product) item).getId() == productId) {
        match = (Product) item;
        break;
      }
    }
    Product product = match;

    String name = product != null ? product.getName() : null;
    if (name == null) {
      name = "";
    }

    cameraOpener.checkCameraConditions(product != null ? product.getDimensions() : null, name, PhotoType.REGULAR_PHOTO, false, new Function0<Unit>() {
      void launch() {
        // The extras use the ids captured from this call's parameters, and
        // ProductUtils.getAspectRatio receives the product even when no match was found and it is
        // null.
        Intent intent = new Intent(wrapper.getActivity(), CameraActivity.class);
        intent.putExtra("KEY_MEDIA_SET_ITEM_MODEL_ID", mediaSetItemId);
        intent.putExtra("KEY_SELECTED_MEDIA_SET_ITEM_ID", selectedItemId);
        intent.putExtra("KEY_PRODUCT_ASPECT_RATIO", ProductUtils.getAspectRatio(product));
        wrapper.startActivityForResult(intent, 4);

        // onOpened runs only after startActivityForResult has returned, so it sees the launch
        // already requested.
        Function0 onOpenedCallback = onOpened;
        if (onOpenedCallback != null) {
          onOpenedCallback.invoke();
        }
      }

      @Override
      public Unit invoke() {
        launch();
        return Unit.INSTANCE;
      }
    });
  }
}
