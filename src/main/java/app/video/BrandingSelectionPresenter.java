/*
 * Decides which camera screen to open for a media set, based on the video products and backdrops
 * the product manager currently holds. A caller invokes start, which saves the request and, if the
 * product cache has expired, shows a progress dialog and fetches products. The subscribed callback
 * then dismisses the dialog and resumes the request. If the cache is still fresh, the request
 * resumes at once. Resuming always goes through resetPending, which clears the pending state and
 * hands the saved media set to showBrandingOptions for routing.
 */
package app.video;

import app.camera10.VideoCameraLauncher;
import app.mediaset2.AnalyticsTracker;
import app.navigation.ActivityNavigator;

import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Backdrop;
import com.brinedex.data.models.video.VideoProductModel;

import java.util.Arrays;
import java.util.List;

import dialogs.DialogManager;

import app.products.ProductListCallback;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import javax.inject.Inject;

public final class BrandingSelectionPresenter {
  private final VideoProductManager videoProductManager;

  private final ActivityNavigator activityNavigator;

  private final VideoCameraLauncher openVideoCameraScreenWrapper;

  private final app.camera10.ActivityNavigator wrapper;

  private final AnalyticsTracker analyticsManager;

  /**
   * True from start until resetPending runs. While it is set, further start calls are dropped and
   * the callback reacts to load results.
   */
  private boolean pending;

  /**
   * Snapshot of isLoaded, taken at construction and refreshed in each resetPending before routing.
   */
  private boolean hasVideoProducts;

  /**
   * Request saved by start so the asynchronous load can finish it later. It is cleared after
   * routing.
   */
  private MediaSetModel pendingModel;

  private boolean pendingReplace;

  private DialogManager dialogHelper;

  private final ProductListCallback productListCallback;

  @Inject
  public BrandingSelectionPresenter(VideoProductManager videoProductManager,
      ActivityNavigator activityNavigator, VideoCameraLauncher openVideoCameraScreenWrapper,
      app.camera10.ActivityNavigator wrapper, AnalyticsTracker analyticsManager) {
    this.videoProductManager = videoProductManager;
    this.activityNavigator = activityNavigator;
    this.openVideoCameraScreenWrapper = openVideoCameraScreenWrapper;
    this.wrapper = wrapper;
    this.analyticsManager = analyticsManager;
    this.hasVideoProducts = videoProductManager.isLoaded();
    final BrandingSelectionPresenter brandingSelectionPresenter = this;
    // The callbacks read the dialogHelper field when they run, so they dismiss the dialog given to
    // the most recent start.
    this.productListCallback = new ProductListCallback() {
      @Override
      public void onProductsChanged(List products) {
        ProductListCallback.DefaultImpls.onProductsChanged(this, products);
      }

      @Override
      public void onError(Throwable e) {
        // A failed fetch still resumes the request: resetPending routes with whatever isLoaded
        // reports, which can lead to the camera being opened with no product.
        if (brandingSelectionPresenter.pending) {
          DialogManager dialogManager = dialogHelper;
          if (dialogManager != null) {
            dialogManager.dismissProgress();
          }
          brandingSelectionPresenter.resetPending();
        }
      }

      @Override
      public void onLoadingChanged(boolean visible) {
      }

      @Override
      public void onProductsLoaded(List loadedProducts) {
        // Load results that arrive while no request is waiting are ignored.
        if (brandingSelectionPresenter.pending) {
          DialogManager dialogManager = dialogHelper;
          if (dialogManager != null) {
            dialogManager.dismissProgress();
          }
          brandingSelectionPresenter.resetPending();
        }
      }
    };
    // Subscribing in the constructor means each presenter instance receives load events from the
    // moment it is built.
    videoProductManager.subscribe(this.productListCallback);
  }

  // Bit 2 of the mask means "replace" was omitted and defaults to false.
  public static void start$default(BrandingSelectionPresenter brandingSelectionPresenter, MediaSetModel mediaSet, DialogManager dialogManager, boolean replace, int mask, Object unused) {
    if ((mask & 4) != 0) {
      replace = false;
    }
    brandingSelectionPresenter.start(mediaSet, dialogManager, replace);
  }

  public final void start(MediaSetModel model, DialogManager dialogHelper, boolean replace) {
    if (this.pending) {
      return;
    }
    // The flag is set before any fetch, so a second start during the load returns early above.
    this.pending = true;
    this.pendingModel = model;
    this.pendingReplace = replace;
    this.dialogHelper = dialogHelper;
    // Only an expired cache triggers a load. Otherwise routing happens synchronously inside this
    // call, with no progress dialog.
    if (this.videoProductManager.isCacheExpired()) {
      dialogHelper.showProgress(app.res.StringIds.loading, false, false, null);
      this.videoProductManager.fetchProducts();
    } else {
      resetPending();
    }
  }

  /**
   * Routes by product count. When nothing is loaded, or there are zero products, or two or more,
   * the product camera opens with null product and backdrop ids. Exactly one product is logged and
   * then routed by its backdrop count.
   */
  private final void showBrandingOptions(MediaSetModel pendingModel, boolean pendingReplace) {
    if (this.hasVideoProducts) {
      List listProducts = this.videoProductManager.getProducts();
      int size = listProducts.size();
      if (size != 0) {
        if (size != 1) {
          this.activityNavigator.startVideoProductCamera(this.wrapper, pendingModel, pendingReplace, null, null);
          return;
        }
        final VideoProductModel videoProduct = (VideoProductModel) CollectionsKt.first(listProducts);
        this.videoProductManager.logSelectedProduct(videoProduct.getId());
        List backdrops = videoProduct.getBackdrops();
        // A null backdrop list counts as empty, so it takes the zero-backdrop branch.
        if (backdrops == null) {
          backdrops = CollectionsKt.emptyList();
        }
        int size2 = backdrops.size();
        if (size2 == 0) {
          // The Function0 passed to launch opens the product camera with this product id and no
          // backdrop. When or whether it runs is up to launch.
          this.openVideoCameraScreenWrapper.launch(videoProduct, pendingModel, pendingReplace, -1, null, new Function0() {
            @Override
            public Object invoke() {
              activityNavigator.startVideoProductCamera(wrapper, pendingModel, pendingReplace, videoProduct.getId(), null);
              return Unit.INSTANCE;
            }
          }, null);
        } else if (size2 != 1) {
          // Two or more backdrops pass only the product id and a null backdrop id.
          this.activityNavigator.startVideoProductCamera(this.wrapper, pendingModel, pendingReplace, videoProduct.getId(), null);
        } else {
          final Backdrop backdrop = (Backdrop) CollectionsKt.first(backdrops);
          logBrandingSelected(backdrop.getId());
          // Same as the zero-backdrop case, but the single backdrop id goes both to launch and to
          // the Function0.
          this.openVideoCameraScreenWrapper.launch(videoProduct, pendingModel, pendingReplace, -1, backdrop.getId(), new Function0() {
            @Override
            public Object invoke() {
              activityNavigator.startVideoProductCamera(wrapper, pendingModel, pendingReplace, videoProduct.getId(), backdrop.getId());
              return Unit.INSTANCE;
            }
          }, null);
        }
      } else {
        this.activityNavigator.startVideoProductCamera(this.wrapper, pendingModel, pendingReplace, null, null);
      }
    } else {
      this.activityNavigator.startVideoProductCamera(this.wrapper, pendingModel, pendingReplace, null, null);
    }
  }

  private final void resetPending() {
    // The snapshot is refreshed first, so a load that just finished is seen by
    // showBrandingOptions.
    this.hasVideoProducts = this.videoProductManager.isLoaded();
    // The pending flag is cleared before routing, while the saved model and replace flag are
    // cleared only after it.
    this.pending = false;
    MediaSetModel mediaSet = this.pendingModel;
    if (mediaSet != null) {
      showBrandingOptions(mediaSet, this.pendingReplace);
    }
    // Dropped after routing so the presenter keeps no reference to the media set between requests.
    this.pendingModel = null;
    this.pendingReplace = false;
  }

  private final void logBrandingSelected(long backdropId) {
    // For backdrop id 42 the message is "Selected branding - 42"; the one-element array fills the
    // single %s.
    String msg = String.format("Selected branding - %s", Arrays.copyOf(new Object[]{Long.valueOf(backdropId)}, 1));
    this.analyticsManager.trackEvent("VideoEvents", msg);
  }
}
