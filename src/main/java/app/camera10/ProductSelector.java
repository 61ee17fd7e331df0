/*
 * Decides where a product selection leads from how many products and backdrops exist.
 * selectProduct sends zero or several products to the product tab; with exactly one product it
 * opens the backdrop selector when there are two or more backdrops, and otherwise takes the first
 * backdrop's id if any and either calls startVinType or, when a frame path is given, creates a
 * media set and opens the camera on it through CameraLauncher.
 */
package app.camera10;

import android.app.Activity;
import android.content.Intent;

import app.base.BaseActivity;
import dialogs.DialogManager;
import app.mediaset2.MediaSetCreator;
import app.mediaset2.ProductListManager;
import app.navigation.TabFragmentSwitcher;

import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Backdrop;
import com.brinedex.data.models.product.Product;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import javax.inject.Inject;

public final class ProductSelector {
  private final ActivityNavigator activityWrapper;

  private final app.navigation.ActivityNavigator activityNavigator;

  private final TabFragmentSwitcher bottomBarNavigator;

  private final ProductListManager productsManager;

  private final MediaSetCreator createNewMediaSetManager;

  private final CameraLauncher openCameraScreenWrapper;

  private final DialogManager dialogHelper;

  @Inject
  public ProductSelector(ActivityNavigator activityWrapper,
      app.navigation.ActivityNavigator activityNavigator,
      TabFragmentSwitcher bottomBarNavigator,
      ProductListManager productsManager,
      MediaSetCreator createNewMediaSetManager,
      CameraLauncher openCameraScreenWrapper,
      DialogManager dialogHelper) {
    Intrinsics.checkNotNullParameter(activityWrapper, "activityWrapper");
    Intrinsics.checkNotNullParameter(activityNavigator, "activityNavigator");
    Intrinsics.checkNotNullParameter(bottomBarNavigator, "bottomBarNavigator");
    Intrinsics.checkNotNullParameter(productsManager, "productsManager");
    Intrinsics.checkNotNullParameter(createNewMediaSetManager, "createNewMediaSetManager");
    Intrinsics.checkNotNullParameter(openCameraScreenWrapper, "openCameraScreenWrapper");
    Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
    this.activityWrapper = activityWrapper;
    this.activityNavigator = activityNavigator;
    this.bottomBarNavigator = bottomBarNavigator;
    this.productsManager = productsManager;
    this.createNewMediaSetManager = createNewMediaSetManager;
    this.openCameraScreenWrapper = openCameraScreenWrapper;
    this.dialogHelper = dialogHelper;

  }

  /**
   * Shows a progress dialog, then asks MediaSetCreator for a new media set. The callback dismisses
   * the dialog whatever the outcome, and an error or null model ends the flow without opening
   * anything.
   */
  private void createMediaSetAndOpen(final long productId, Long selectedBackgroundId, String selectedFramePath) {
    dialogHelper.showProgress(app.res.StringIds.loading, true, false, null);

    class MediaSetCallback extends Lambda implements Function2 {
      MediaSetCallback() {
        super(2);
      }

      public final void onCreated(MediaSetModel mediaSetModel, Throwable th) {
        dialogHelper.dismissProgress();
        if (th == null && mediaSetModel != null) {
          // Mask 4 makes openCameraDefaults pass -1 instead of 0L as the selected item id while
          // keeping the callback.
          CameraLauncher.openCameraDefaults(openCameraScreenWrapper, productId, mediaSetModel.getId(), 0L, () -> {
            Activity activity = activityWrapper.getActivity();
            // Only a BaseActivity can store the result; for any other activity the callback does
            // nothing. The stored intent carries the product id under the key productId, with
            // codes 2 and -1.
            BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
            if (baseActivity != null) {
              long id = productId;
              Intent intent = new Intent();
              intent.putExtra("productId", id);
              baseActivity.getBackNavigationHandler().storeResult(2, -1, intent);
            }
            return Unit.INSTANCE;
          }, 4, null);
        }
      }

      @Override
      public Object invoke(Object obj, Object obj2) {
        onCreated((MediaSetModel) obj, (Throwable) obj2);
        return Unit.INSTANCE;
      }
    }

    MediaSetCreator.createMediaSet$default(createNewMediaSetManager, productId, selectedFramePath, selectedBackgroundId, null, new MediaSetCallback(), 8, null);
  }

  /**
   * Returns false only after starting navigation for a single product with at most one backdrop;
   * every other path returns true. Example: one product with three backdrops opens the backdrop
   * selector and returns true.
   */
  public final boolean selectProduct(String selectedFramePath) {
    boolean result;
    int size = this.productsManager.getProducts().size();
    // The condition holds only for exactly one product; an empty list falls into the else branch
    // just like a list of several.
    if (size <= 1 && size != 0) {
      result = true;
      if (size == 1) {
        Product product = (Product) CollectionsKt.first(this.productsManager.getProducts());
        List<Backdrop> productBackdrops = product.getBackdrops();
        int backdropCount = 0;
        if (productBackdrops != null) {
          // A null backdrop list counts as zero backdrops, so it takes the single-backdrop path
          // with a null background id.
          backdropCount = productBackdrops.size();
        }
        if (backdropCount >= 0 && backdropCount < 2) {
          List<Backdrop> backdrops = product.getBackdrops();
          Backdrop firstBackdrop;
          Long background = backdrops != null && (firstBackdrop = (Backdrop) CollectionsKt.firstOrNull(backdrops)) != null ? firstBackdrop.getId() : null;
          if (selectedFramePath == null) {
            this.activityNavigator.startVinType(this.activityWrapper, product.getId(), null, null, background);
          } else {
            createMediaSetAndOpen(product.getId(), background, selectedFramePath);
          }
          result = false;
        } else {
          this.bottomBarNavigator.openBackdropSelector(product.getId(), product.getBackdrops(), selectedFramePath);
        }
      }
    } else {
      this.bottomBarNavigator.openProduct();
      return true;
    }

    return result;
  }
}
