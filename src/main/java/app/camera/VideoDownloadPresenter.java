/*
 * Presenter that downloads a video product's assets and then opens the video camera screen.
 * loadProduct stores the product and media-set arguments and registers a download-manager
 * listener. When the manager reports online, the listener starts downloadProduct for the stored
 * id; when it reports offline, the listener resets tracking and shows a failure dialog.
 * downloadProduct looks up the product, calls loadAssets, and routes each VideoLoadState to
 * handleLoadState, which keeps per-cartridge progress on the view. The index callback resets the
 * tracking and launches the camera screen. cartridgeIndex, progress and completedCartridges are
 * shared by all these callbacks.
 */
package app.camera;

import app.camera10.VideoCameraLauncher;
import dialogs.DialogManager;
import app.error.FailureException;
import app.svg.export.Logger;
import app.video.VideoDownloadManager;
import app.video.VideoProductManager;
import app.view.contract.ProductContentPresenter;
import app.view.contract.VideoDownloadView;

import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.video.VideoLoadState;
import com.brinedex.data.models.video.VideoProductModel;

import java.util.LinkedHashSet;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class VideoDownloadPresenter extends ProductContentPresenter {
   private final VideoDownloadManager.StateListener downloadListener;
   /**
    * Indices of cartridges seen at 100 while the tracked cartridge was still below 100. When the
    * set is empty, downloadProduct announces a fresh start to the view, and the index callback
    * clears it.
    */
   private Set completedCartridges;
   /**
    * -1 means no cartridge is tracked yet; the first error-free state adopts its index.
    */
   private int cartridgeIndex;
   private MediaSetModel mediaSet;
   private Long mediaSetId;
   private long productId;
   private boolean offline;
   /**
    * Last progress of the tracked cartridge. At 100 or more, handleLoadState waits for a state
    * from another cartridge to switch to.
    */
   private int progress;
   private final VideoCameraLauncher openVideoCameraScreenWrapper;
   private final DialogManager dialogHelper;
   private final VideoDownloadManager videoDownloadManager;
   private final VideoProductManager videoProductManager;

   @Inject
   public VideoDownloadPresenter(VideoProductManager videoProductManager, DialogManager dialogHelper, VideoCameraLauncher openVideoCameraScreenWrapper, VideoDownloadManager videoDownloadManager) {
      super();
      Intrinsics.checkNotNullParameter(videoProductManager, "videoProductManager");
      Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
      Intrinsics.checkNotNullParameter(openVideoCameraScreenWrapper, "openVideoCameraScreenWrapper");
      Intrinsics.checkNotNullParameter(videoDownloadManager, "videoDownloadManager");
      this.videoProductManager = videoProductManager;
      this.dialogHelper = dialogHelper;
      this.openVideoCameraScreenWrapper = openVideoCameraScreenWrapper;
      this.videoDownloadManager = videoDownloadManager;
      this.completedCartridges = (Set)(new LinkedHashSet());
      this.cartridgeIndex = -1;
      this.downloadListener = new VideoDownloadManager.StateListener() {
         @Override
         public void onOnline() {
            // productId is the value stored by loadProduct, which is also what registers this
            // listener.
            downloadProduct(productId);
            dialogHelper.dismissMessageDialog();
         }

         @Override
         public void onOffline() {
            // Reset so that, once online again, the first state adopts a cartridge afresh.
            cartridgeIndex = -1;
            progress = 0;
            dialogHelper.showThrowable((Throwable)(new FailureException()));
         }
      };
   }

   private void handleLoadState(VideoLoadState state) {
      Throwable error = state.getError();
      VideoDownloadView view;
      if (error == null) {
         dialogHelper.dismissMessageDialog();
         if (cartridgeIndex == -1) {
            cartridgeIndex = state.getCartridgeIndex();
         }

         // Example: while tracking cartridge 0 at 40, a state (1, 70) changes nothing here. A
         // state (0, 100) then sets progress to 100 and records 0 as completed, and a later (1,
         // 80) switches tracking to cartridge 1 at 80.
         if (progress >= 100) {
            // the previous cartridge is done, switch to the next one
            if (cartridgeIndex != state.getCartridgeIndex()) {
               view = (VideoDownloadView)getView();
               if (view != null) {
                  view.onProgressChanged(state.getCurrentProgress());
               }

               progress = state.getCurrentProgress();
               cartridgeIndex = state.getCartridgeIndex();
            }
         } else {
            if (state.getCurrentProgress() >= 100 &&
                    !completedCartridges.contains(state.getCartridgeIndex())) {
               completedCartridges.add(state.getCartridgeIndex());
            }

            if (cartridgeIndex == state.getCartridgeIndex()) {
               progress = state.getCurrentProgress();
               view = (VideoDownloadView)getView();
               if (view != null) {
                  view.onProgressChanged(state.getCurrentProgress());
               }
            }
         }
      } else {
         // The tracked index and progress are kept on error, so the next good state for the same
         // cartridge continues from there.
         Logger.errorf("Downloading error = " + state.getError());
         dialogHelper.showThrowable(state.getError());
         view = (VideoDownloadView)getView();
         if (view != null) {
            view.onProgressChanged(0);
         }
      }

      // Runs for every state, error or not, so the overall count and summed progress stay current.
      view = (VideoDownloadView)this.getView();
      if (view != null) {
         view.showProgress(state.getCount(), state.getSumProgress());
      }
   }

   private void downloadProduct(long productId) {
      Iterable<VideoProductModel> products = (Iterable<VideoProductModel>)this.videoProductManager.getProducts();

      for (Object element : products) {
         VideoProductModel product = (VideoProductModel)element;
         if (product.getId() == productId) {
            // The start notice is sent only while no cartridge has completed, so a restart after
            // progress skips it.
            if (completedCartridges.isEmpty()) {
               VideoDownloadView videoDownloadView = (VideoDownloadView) this.getView();
               if (videoDownloadView != null) {
                  videoDownloadView.onProgressStarted(0, 1);
               }
            }

            final class LoadStateCallback extends Lambda implements Function1 {
               LoadStateCallback() {
                  super(1);
               }

               public final void onLoadState(VideoLoadState loadState) {
                  Intrinsics.checkNotNullParameter(loadState, "loadState");
                  VideoDownloadPresenter.this.handleLoadState(loadState);
               }

               @Override
               public Object invoke(Object value) {
                  this.onLoadState((VideoLoadState)value);
                  return Unit.INSTANCE;
               }
            }

            final class CartridgeIndexCallback extends Lambda implements Function1 {
               CartridgeIndexCallback() {
                  super(1);
               }

               @Override
               public Object invoke(Object value) {
                  this.invoke(((Number)value).intValue());
                  return Unit.INSTANCE;
               }

               /**
                * Ends the download flow. It shows the index, resets all tracking to its initial
                * values so a later download starts fresh, then opens the camera screen with the
                * stored media set, offline flag and media-set id.
                */
               public final void invoke(int index) {
                  VideoDownloadView view = (VideoDownloadView)getView();
                  if (view != null) {
                     view.setLoadingProgress(index);
                  }

                  completedCartridges.clear();
                  cartridgeIndex = -1;
                  progress = 0;
                  // the mask marks which arguments take their default values
                  openVideoCameraScreenWrapper.launch(product, mediaSet, offline, 123, mediaSetId, null, null);
               }
            }

            this.videoDownloadManager.loadAssets(product, new LoadStateCallback(), new CartridgeIndexCallback());
            return;
         }
      }

      // Reached only when no product has productId, so loadProduct must be given an id present in
      // getProducts().
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
   }

   @Override
   public void onDestroy() {
      // Pairs with registerListener in loadProduct, so online and offline changes no longer start
      // downloads for this presenter.
      this.videoDownloadManager.unregisterListener();
      super.onDestroy();
   }

   @Override
   public void loadProduct(long productId, MediaSetModel mediaSet, Long mediaSetId, boolean offline) {
      this.mediaSetId = mediaSetId;
      this.mediaSet = mediaSet;
      this.offline = offline;
      this.productId = productId;
      this.videoDownloadManager.registerListener(this.downloadListener);
   }

   @Override
   public void cancelDownload() {
      this.videoDownloadManager.cancelAll();
   }
}
