/*
 * Decides where opening a video product leads: straight to the product list screen, or to the
 * video camera first. With no product id, or with a product that has backdrops but no chosen
 * backdrop, it sets loading to false and replaces the current screen with the list in "Video"
 * mode. Otherwise it sets loading to true and launches the camera screen, handing it an
 * OpenVideoCallback that can later open the same list through videoProductNavigator. isLoading
 * reports the flag.
 */
package app.camera;

import app.camera10.VideoCameraLauncher;
import app.navigation.InstanceNavigator;
import app.video.VideoDownloadManager;
import app.video.VideoProductManager;
import app.view.contract.VideoProductPresenter;

import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Backdrop;
import com.brinedex.data.models.video.VideoProductModel;

import java.util.Collection;
import java.util.NoSuchElementException;

import ui.videoproduct.VideoProductListFragment;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class VideoProductDetailPresenter extends VideoProductPresenter {
   private boolean loading;
   /**
    * Package-private so OpenVideoCallback can open the list through this navigator when the camera
    * launcher invokes it.
    */
   final InstanceNavigator videoProductNavigator;
   private final VideoDownloadManager videoDownloadManager;
   private final VideoCameraLauncher openVideoCameraScreenWrapper;
   private final VideoProductManager videoProductManager;

   @Inject
   public VideoProductDetailPresenter(InstanceNavigator videoProductNavigator,
                                      VideoProductManager videoProductManager,
                                      VideoCameraLauncher openVideoCameraScreenWrapper,
                                      VideoDownloadManager videoDownloadManager) {
      super();
      Intrinsics.checkNotNullParameter(videoProductNavigator, "videoProductNavigator");
      Intrinsics.checkNotNullParameter(videoProductManager, "videoProductManager");
      Intrinsics.checkNotNullParameter(openVideoCameraScreenWrapper, "openVideoCameraScreenWrapper");
      Intrinsics.checkNotNullParameter(videoDownloadManager, "videoDownloadManager");
      this.videoProductNavigator = videoProductNavigator;
      this.videoProductManager = videoProductManager;
      this.openVideoCameraScreenWrapper = openVideoCameraScreenWrapper;
      this.videoDownloadManager = videoDownloadManager;
   }

   @Override
   public void onClose() {
      this.videoProductNavigator.close();
   }

   @Override
   public boolean isLoading() {
      return this.loading;
   }

   @Override
   public void openVideo(MediaSetModel mediaSet, Long productId, Long backdropId, boolean afterSubmitOriginalMediaSet) {
      // Without a product id there is nothing to look up, so the list screen opens at once and no
      // product search or exception can happen.
      if (productId == null) {
         this.setLoading(false);
         VideoProductListFragment.InstanceParams params = new VideoProductListFragment.InstanceParams("Video", mediaSet, productId, backdropId, afterSubmitOriginalMediaSet);
         this.videoProductNavigator.replaceWithInstance(params);
      } else {
         Iterable<VideoProductModel> products = (Iterable<VideoProductModel>) this.videoProductManager.getProducts();

         for (VideoProductModel product : products) {
            if (product.getId() == productId) {
               // without a chosen backdrop, a product that has backdrops opens the list first
               if (backdropId == null) {
                  Collection<Backdrop> backdrops = (Collection<Backdrop>) product.getBackdrops();
                  if (backdrops != null && !backdrops.isEmpty()) {
                     this.setLoading(false);
                     VideoProductListFragment.InstanceParams params = new VideoProductListFragment.InstanceParams("Video", mediaSet, productId, backdropId, afterSubmitOriginalMediaSet);
                     this.videoProductNavigator.replaceWithInstance(params);
                     return;
                  }
               }

               // For example, product 7 with backdrop 3 comes here even if it has backdrops, while
               // product 7 with no backdrop and a non-empty backdrop list returned above. Loading
               // stays true after the launch; this class sets it back to false only on the
               // list-screen branches.
               this.setLoading(true);
               // the mask marks which arguments take their default values
               this.openVideoCameraScreenWrapper.launch(
                       product, mediaSet, afterSubmitOriginalMediaSet, -1,
                       backdropId, new OpenVideoCallback(mediaSet, productId,
                               backdropId, afterSubmitOriginalMediaSet, this), null);
               return;
            }
         }

         // Reached when no product matches productId, so callers must pass null or an id present
         // in getProducts().
         throw new NoSuchElementException("Collection contains no element matching the predicate.");
      }
   }

   public void setLoading(boolean loading) {
      this.loading = loading;
   }
}
