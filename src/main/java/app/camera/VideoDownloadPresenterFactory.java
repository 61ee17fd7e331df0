package app.camera;

import app.camera10.VideoCameraLauncher;
import dialogs.DialogManager;
import app.video.VideoDownloadManager;
import app.video.VideoProductManager;

/**
 * Builds a new VideoDownloadPresenter on each get() from four stored objects.
 */
public final class VideoDownloadPresenterFactory implements E9.a_2 {
   private final E9.a_2 videoDownloadManagerProvider;
   private final E9.a_2 videoProductManagerProvider;
   private final E9.a_2 dialogHelperProvider;
   private final E9.a_2 openVideoCameraScreenWrapperProvider;

   /**
    * The constructor, create and newInstance share one argument order, and get() relies on it:
    * product manager, dialog manager, camera launcher, download manager.
    */
   public VideoDownloadPresenterFactory(E9.a_2 videoProductManagerProvider, E9.a_2 dialogHelperProvider, E9.a_2 openVideoCameraScreenWrapperProvider, E9.a_2 videoDownloadManagerProvider) {
      this.videoProductManagerProvider = videoProductManagerProvider;
      this.dialogHelperProvider = dialogHelperProvider;
      this.openVideoCameraScreenWrapperProvider = openVideoCameraScreenWrapperProvider;
      this.videoDownloadManagerProvider = videoDownloadManagerProvider;
   }

   public static VideoDownloadPresenterFactory create(E9.a_2 videoProductManagerProvider, E9.a_2 dialogHelperProvider, E9.a_2 openVideoCameraScreenWrapperProvider, E9.a_2 videoDownloadManagerProvider) {
      return new VideoDownloadPresenterFactory(videoProductManagerProvider, dialogHelperProvider, openVideoCameraScreenWrapperProvider, videoDownloadManagerProvider);
   }
   public static VideoDownloadPresenter newInstance(VideoProductManager videoProductManager, DialogManager dialogHelper, VideoCameraLauncher openVideoCameraScreenWrapper, VideoDownloadManager videoDownloadManager) {
      return new VideoDownloadPresenter(videoProductManager, dialogHelper, openVideoCameraScreenWrapper, videoDownloadManager);
   }

   @Override
   public VideoDownloadPresenter get() {
      // A stored object yielding another type makes the cast throw ClassCastException here rather
      // than at construction.
      return newInstance((VideoProductManager)this.videoProductManagerProvider.get(), (DialogManager)this.dialogHelperProvider.get(), (VideoCameraLauncher)this.openVideoCameraScreenWrapperProvider.get(), (VideoDownloadManager)this.videoDownloadManagerProvider.get());
   }
}
