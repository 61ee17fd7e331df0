/*
 * A javax.inject Provider that creates a new VideoProductDetailPresenter on every get call from
 * four providers: navigator, video product manager, camera launcher and download manager. create
 * builds the factory, newInstance builds a presenter from dependencies already in hand, and get
 * resolves each provider in turn and passes the results to newInstance.
 */
package app.camera;

import app.camera10.VideoCameraLauncher;
import app.navigation.InstanceNavigator;
import app.video.VideoDownloadManager;
import app.video.VideoProductManager;
import javax.inject.Provider;

public final class VideoProductDetailPresenterFactory implements Provider {
   private final Provider videoProductNavigatorProvider;
   private final Provider videoProductManagerProvider;
   private final Provider openVideoCameraScreenWrapperProvider;
   private final Provider videoDownloadManagerProvider;

   /**
    * The four providers must come in the presenter constructor's order: navigator, product
    * manager, camera launcher, download manager.
    */
   public VideoProductDetailPresenterFactory(Provider videoProductNavigatorProvider, Provider videoProductManagerProvider, Provider openVideoCameraScreenWrapperProvider, Provider videoDownloadManagerProvider) {
      this.videoProductNavigatorProvider = videoProductNavigatorProvider;
      this.videoProductManagerProvider = videoProductManagerProvider;
      this.openVideoCameraScreenWrapperProvider = openVideoCameraScreenWrapperProvider;
      this.videoDownloadManagerProvider = videoDownloadManagerProvider;
   }

   public static VideoProductDetailPresenterFactory create(Provider videoProductNavigatorProvider, Provider videoProductManagerProvider, Provider openVideoCameraScreenWrapperProvider, Provider videoDownloadManagerProvider) {
      return new VideoProductDetailPresenterFactory(videoProductNavigatorProvider, videoProductManagerProvider, openVideoCameraScreenWrapperProvider, videoDownloadManagerProvider);
   }

   public static VideoProductDetailPresenter newInstance(InstanceNavigator videoProductNavigator, VideoProductManager videoProductManager, VideoCameraLauncher openVideoCameraScreenWrapper, VideoDownloadManager videoDownloadManager) {
      return new VideoProductDetailPresenter(videoProductNavigator, videoProductManager, openVideoCameraScreenWrapper, videoDownloadManager);
   }

   @Override
   public VideoProductDetailPresenter get() {
      // Each get resolves all four providers again, so a presenter shares dependencies with
      // earlier ones only if the providers return the same instances.
      return newInstance((InstanceNavigator)this.videoProductNavigatorProvider.get(), (VideoProductManager)this.videoProductManagerProvider.get(), (VideoCameraLauncher)this.openVideoCameraScreenWrapperProvider.get(), (VideoDownloadManager)this.videoDownloadManagerProvider.get());
   }
}
