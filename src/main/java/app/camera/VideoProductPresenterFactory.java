/*
 * A javax.inject Provider that builds a new VideoCameraPresenter on each get call from ten
 * injected providers. get resolves them in constructor order and passes them to newInstance, while
 * create builds the factory itself. What each provider must yield is fixed by its position and the
 * cast in get, not by its field name.
 */
package app.camera;

import dialogs.DialogManager;
import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.mediaset2.AnalyticsTracker;
import app.navigation.ActivityNavigator;
import app.video.CameraVideoManager;
import app.video.VideoDownloadManager;
import app.video.VideoManager;
import app.video.VideoProductManager;
import javax.inject.Provider;

public final class VideoProductPresenterFactory implements Provider {
   private final Provider analyticsManagerProvider;
   private final Provider videoDownloadManagerProvider;
   private final Provider analyticsProvider;
   private final Provider dialogHelperProvider;
   private final Provider networkUtilsProvider;
   private final Provider videoDownloadProvider;
   private final Provider fileUtilsProvider;
   private final Provider videoProductNavigatorProvider;
   private final Provider videoProductListProvider;
   private final Provider videoProductManagerProvider;

   /**
    * The positional contract, traced through get: fileUtilsProvider gives the MediaFileManager,
    * analyticsProvider the app.navigation ActivityNavigator and videoProductNavigatorProvider the
    * app.camera10 ActivityNavigator. dialogHelperProvider gives the DialogManager,
    * videoProductManagerProvider the VideoProductManager, videoProductListProvider the
    * VideoManager and videoDownloadProvider the CameraVideoManager. analyticsManagerProvider gives
    * the AnalyticsTracker, networkUtilsProvider the LoggerUtils and videoDownloadManagerProvider
    * the VideoDownloadManager.
    */
   public VideoProductPresenterFactory(Provider fileUtilsProvider, Provider analyticsProvider, Provider videoProductNavigatorProvider, Provider dialogHelperProvider, Provider videoProductManagerProvider, Provider videoProductListProvider, Provider videoDownloadProvider, Provider analyticsManagerProvider, Provider networkUtilsProvider, Provider videoDownloadManagerProvider) {
      this.fileUtilsProvider = fileUtilsProvider;
      this.analyticsProvider = analyticsProvider;
      this.videoProductNavigatorProvider = videoProductNavigatorProvider;
      this.dialogHelperProvider = dialogHelperProvider;
      this.videoProductManagerProvider = videoProductManagerProvider;
      this.videoProductListProvider = videoProductListProvider;
      this.videoDownloadProvider = videoDownloadProvider;
      this.analyticsManagerProvider = analyticsManagerProvider;
      this.networkUtilsProvider = networkUtilsProvider;
      this.videoDownloadManagerProvider = videoDownloadManagerProvider;
   }

   /**
    * Takes the same ten providers in the same order as the constructor.
    */
   public static VideoProductPresenterFactory create(Provider fileUtilsProvider, Provider analyticsProvider, Provider videoProductNavigatorProvider, Provider dialogHelperProvider, Provider videoProductManagerProvider, Provider videoProductListProvider, Provider videoDownloadProvider, Provider analyticsManagerProvider, Provider networkUtilsProvider, Provider videoDownloadManagerProvider) {
      return new VideoProductPresenterFactory(fileUtilsProvider, analyticsProvider, videoProductNavigatorProvider, dialogHelperProvider, videoProductManagerProvider, videoProductListProvider, videoDownloadProvider, analyticsManagerProvider, networkUtilsProvider, videoDownloadManagerProvider);
   }

   /**
    * Two different ActivityNavigator types are taken: the imported app.navigation one second and
    * the fully qualified app.camera10 one third.
    */
   public static VideoCameraPresenter newInstance(MediaFileManager fileManager, ActivityNavigator videoProductNavigator, app.camera10.ActivityNavigator videoLauncher, DialogManager dialogHelper, VideoProductManager videoProductManager, VideoManager videoProductList, CameraVideoManager videoDownladProvider, AnalyticsTracker analyticsManager, LoggerUtils loggerUtils, VideoDownloadManager videoDownloadManager) {
      return new VideoCameraPresenter(fileManager, videoProductNavigator, videoLauncher, dialogHelper, videoProductManager, videoProductList, videoDownladProvider, analyticsManager, loggerUtils, videoDownloadManager);
   }

   @Override
   public VideoCameraPresenter get() {
      // A provider yielding the wrong type for its position fails here with ClassCastException,
      // since the raw Provider fields give no compile-time check.
      return newInstance((MediaFileManager)this.fileUtilsProvider.get(), (ActivityNavigator)this.analyticsProvider.get(), (app.camera10.ActivityNavigator)this.videoProductNavigatorProvider.get(), (DialogManager)this.dialogHelperProvider.get(), (VideoProductManager)this.videoProductManagerProvider.get(), (VideoManager)this.videoProductListProvider.get(), (CameraVideoManager)this.videoDownloadProvider.get(), (AnalyticsTracker)this.analyticsManagerProvider.get(), (LoggerUtils)this.networkUtilsProvider.get(), (VideoDownloadManager)this.videoDownloadManagerProvider.get());
   }
}
