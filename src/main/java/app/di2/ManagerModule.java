/*
 * Dagger module that constructs the app's manager objects from collaborators supplied by the
 * graph. The TaskRunner, LoginManager, ImageProcessingManager and ProductListManager providers are
 * @Singleton, so one of each exists per component. The ApiClient provider is the only unscoped one
 * in this module and yields a new instance for every injection.
 */
package app.di2;

import app.camera360.ApiClient;
import app.input.HttpErrorUtils;
import app.input.LoggerUtils;
import app.input.NetworkUtils;
import app.interactor.FetchAllProductsInteractor;
import app.interactor.LoginInteractor;
import app.logging.FileLogger;
import app.mediaset2.ImageProcessingManager;
import app.mediaset2.LoginManager;
import app.mediaset2.Product360Manager;
import app.mediaset2.ProductListManager;
import app.mediaset2.RemoteConfigManager;
import app.mediaset2.TaskRunner;
import app.video.VideoProductManager;
import app.preference.AuthPreference;

import kotlin.jvm.internal.Intrinsics;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

@Module
public final class ManagerModule {

   @Provides
   @Singleton
   public final TaskRunner createAsyncManager() {
      // Takes no arguments, so nothing else from the graph is needed to build it.
      return new TaskRunner();
   }

   @Provides
   @Singleton
   public final LoginManager createLoginManager(AuthPreference preference, LoginInteractor loginInteractor) {
      // The Kotlin null checks throw, naming the parameter, before any manager is constructed.
      Intrinsics.checkNotNullParameter(preference, "preference");
      Intrinsics.checkNotNullParameter(loginInteractor, "loginInteractor");
      return new LoginManager(preference, loginInteractor);
   }

   @Provides
   @Singleton
   public final ImageProcessingManager createLoggerManager(TaskRunner asyncManager, FileLogger fileLogger, LoggerUtils loggerUtils) {
      Intrinsics.checkNotNullParameter(asyncManager, "asyncManager");
      Intrinsics.checkNotNullParameter(fileLogger, "fileLogger");
      Intrinsics.checkNotNullParameter(loggerUtils, "loggerUtils");
      return new ImageProcessingManager(asyncManager, fileLogger, loggerUtils);
   }

   @Provides
   public final ApiClient createErrorHandler(NetworkUtils networkUtils, HttpErrorUtils httpErrorUtils) {
      Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
      Intrinsics.checkNotNullParameter(httpErrorUtils, "httpErrorUtils");
      // Unscoped, so each injection point gets its own ApiClient.
      return new ApiClient(networkUtils, httpErrorUtils);
   }

   @Provides
   @Singleton
   public final ProductListManager createProductManager(FetchAllProductsInteractor interactor, Product360Manager product360Manager, VideoProductManager videoProductManager, RemoteConfigManager remoteConfigManager) {
      // A null RemoteConfigManager therefore still makes this provider throw, even though
      // ProductListManager never receives it.
      Intrinsics.checkNotNullParameter(interactor, "interactor");
      Intrinsics.checkNotNullParameter(product360Manager, "product360Manager");
      Intrinsics.checkNotNullParameter(videoProductManager, "videoProductManager");
      Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
      // remoteConfigManager is only checked, not passed on
      return new ProductListManager(interactor, product360Manager, videoProductManager);
   }
}
