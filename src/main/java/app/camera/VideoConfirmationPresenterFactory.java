package app.camera;

import app.input.MediaFileManager;
import app.mediaset2.AnalyticsTracker;

/**
 * Builds a new VideoConfirmationPresenter on each get().
 */
public final class VideoConfirmationPresenterFactory implements E9.a_2 {
   private final E9.a_2 analyticsManagerProvider;
   private final E9.a_2 fileUtilsProvider;

   /**
    * get() passes the file manager first and the tracker second, matching this parameter order.
    */
   public VideoConfirmationPresenterFactory(E9.a_2 fileUtilsProvider, E9.a_2 analyticsManagerProvider) {
      this.fileUtilsProvider = fileUtilsProvider;
      this.analyticsManagerProvider = analyticsManagerProvider;
   }

   public static VideoConfirmationPresenterFactory create(E9.a_2 fileUtilsProvider, E9.a_2 analyticsManagerProvider) {
      return new VideoConfirmationPresenterFactory(fileUtilsProvider, analyticsManagerProvider);
   }

   public static VideoConfirmationPresenter newInstance(MediaFileManager fileUtils, AnalyticsTracker analyticsManager) {
      return new VideoConfirmationPresenter(fileUtils, analyticsManager);
   }

   @Override
   public VideoConfirmationPresenter get() {
      // A stored object yielding another type makes the cast throw ClassCastException.
      return newInstance((MediaFileManager)this.fileUtilsProvider.get(), (AnalyticsTracker)this.analyticsManagerProvider.get());
   }
}
