/*
 * A javax.inject Provider that builds a new VideoConfirmationPresenter on each get call. It
 * resolves the file-manager and analytics-tracker providers and passes them to newInstance, while
 * create builds the factory itself.
 */
package app.camera;

import app.input.MediaFileManager;
import app.mediaset2.AnalyticsTracker;
import javax.inject.Provider;

public final class VideoConfirmationPresenterFactory implements Provider {
   private final Provider analyticsManagerProvider;
   private final Provider fileUtilsProvider;

   public VideoConfirmationPresenterFactory(Provider fileUtilsProvider, Provider analyticsManagerProvider) {
      this.fileUtilsProvider = fileUtilsProvider;
      this.analyticsManagerProvider = analyticsManagerProvider;
   }

   public static VideoConfirmationPresenterFactory create(Provider fileUtilsProvider, Provider analyticsManagerProvider) {
      return new VideoConfirmationPresenterFactory(fileUtilsProvider, analyticsManagerProvider);
   }

   public static VideoConfirmationPresenter newInstance(MediaFileManager fileUtils, AnalyticsTracker analyticsManager) {
      return new VideoConfirmationPresenter(fileUtils, analyticsManager);
   }

   @Override
   public VideoConfirmationPresenter get() {
      // The two raw providers are cast in constructor order, so swapping them at create fails here
      // with ClassCastException.
      return newInstance((MediaFileManager)this.fileUtilsProvider.get(), (AnalyticsTracker)this.analyticsManagerProvider.get());
   }
}
