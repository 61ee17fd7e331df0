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

import R9.m_2;

/**
 * Creates manager objects from their dependencies. Every method builds a new instance per call and
 * keeps nothing, so any sharing must be scoped outside this module.
 */
public final class ManagerModule {

   /**
    * Each call gives a separate TaskRunner; work queued on one is not seen by another.
    */
   public final TaskRunner createAsyncManager() {
      return new TaskRunner();
   }

   public final LoginManager createLoginManager(AuthPreference preference, LoginInteractor loginInteractor) {
      m_2.g(preference, "preference");
      m_2.g(loginInteractor, "loginInteractor");
      return new LoginManager(preference, loginInteractor);
   }

   /**
    * Despite the method name, this returns an ImageProcessingManager built from the TaskRunner,
    * FileLogger and LoggerUtils.
    */
   public final ImageProcessingManager createLoggerManager(TaskRunner asyncManager, FileLogger fileLogger, LoggerUtils loggerUtils) {
      m_2.g(asyncManager, "asyncManager");
      m_2.g(fileLogger, "fileLogger");
      m_2.g(loggerUtils, "loggerUtils");
      return new ImageProcessingManager(asyncManager, fileLogger, loggerUtils);
   }

   /**
    * Returns an ApiClient built from NetworkUtils and HttpErrorUtils.
    */
   public final ApiClient createErrorHandler(NetworkUtils networkUtils, HttpErrorUtils httpErrorUtils) {
      m_2.g(networkUtils, "networkUtils");
      m_2.g(httpErrorUtils, "httpErrorUtils");
      return new ApiClient(networkUtils, httpErrorUtils);
   }

   /**
    * Keep the four-argument signature: ProductManagerFactory passes all four values.
    */
   public final ProductListManager createProductManager(FetchAllProductsInteractor interactor, Product360Manager product360Manager, VideoProductManager videoProductManager, RemoteConfigManager remoteConfigManager) {
      m_2.g(interactor, "interactor");
      m_2.g(product360Manager, "product360Manager");
      m_2.g(videoProductManager, "videoProductManager");
      m_2.g(remoteConfigManager, "remoteConfigManager");
      // remoteConfigManager is only checked, not passed on
      return new ProductListManager(interactor, product360Manager, videoProductManager);
   }
}
