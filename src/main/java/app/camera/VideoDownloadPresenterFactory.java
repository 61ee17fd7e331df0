/*
 * A javax.inject Provider that builds a new VideoDownloadPresenter on each get call from four
 * providers: video products, dialogs, the camera launcher and the download manager. create builds
 * the factory, newInstance builds a presenter from resolved dependencies, and get resolves the
 * providers and delegates to newInstance.
 */
package app.camera;

import app.camera10.VideoCameraLauncher;
import dialogs.DialogManager;
import app.video.VideoDownloadManager;
import app.video.VideoProductManager;
import javax.inject.Provider;

public final class VideoDownloadPresenterFactory implements Provider {
   private final Provider videoDownloadManagerProvider;
   private final Provider videoProductManagerProvider;
   private final Provider dialogHelperProvider;
   private final Provider openVideoCameraScreenWrapperProvider;

   /**
    * The argument order here, in create and in newInstance must match the presenter constructor:
    * product manager, dialog manager, camera launcher, download manager.
    */
   public VideoDownloadPresenterFactory(Provider videoProductManagerProvider, Provider dialogHelperProvider, Provider openVideoCameraScreenWrapperProvider, Provider videoDownloadManagerProvider) {
      this.videoProductManagerProvider = videoProductManagerProvider;
      this.dialogHelperProvider = dialogHelperProvider;
      this.openVideoCameraScreenWrapperProvider = openVideoCameraScreenWrapperProvider;
      this.videoDownloadManagerProvider = videoDownloadManagerProvider;
   }

   public static VideoDownloadPresenterFactory create(Provider videoProductManagerProvider, Provider dialogHelperProvider, Provider openVideoCameraScreenWrapperProvider, Provider videoDownloadManagerProvider) {
      return new VideoDownloadPresenterFactory(videoProductManagerProvider, dialogHelperProvider, openVideoCameraScreenWrapperProvider, videoDownloadManagerProvider);
   }
   public static VideoDownloadPresenter newInstance(VideoProductManager videoProductManager, DialogManager dialogHelper, VideoCameraLauncher openVideoCameraScreenWrapper, VideoDownloadManager videoDownloadManager) {
      return new VideoDownloadPresenter(videoProductManager, dialogHelper, openVideoCameraScreenWrapper, videoDownloadManager);
   }

   @Override
   public VideoDownloadPresenter get() {
      // The raw providers are cast without compile-time checks, so a provider yielding another
      // type fails here with ClassCastException.
      return newInstance((VideoProductManager)this.videoProductManagerProvider.get(), (DialogManager)this.dialogHelperProvider.get(), (VideoCameraLauncher)this.openVideoCameraScreenWrapperProvider.get(), (VideoDownloadManager)this.videoDownloadManagerProvider.get());
   }
}
