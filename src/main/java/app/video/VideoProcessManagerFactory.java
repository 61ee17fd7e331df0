/*
 * Dependency-injection provider that builds a VideoProcessManager from four providers. The
 * providers are stored by the constructor or create, and each get call resolves them and passes
 * their values to newInstance.
 */
package app.video;

import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.mediaset2.TaskRunner;

import javax.inject.Provider;

public final class VideoProcessManagerFactory implements Provider {
   private final Provider fileUtilsProvider;
   private final Provider productManagerProvider;
   private final Provider asyncManagerProvider;
   private final Provider loggerProvider;

   public static VideoProcessManagerFactory create(Provider fileUtilsProvider, Provider productManagerProvider, Provider asyncManagerProvider, Provider loggerProvider) {
      return new VideoProcessManagerFactory(fileUtilsProvider, productManagerProvider, asyncManagerProvider, loggerProvider);
   }

   public static VideoProcessManager newInstance(MediaFileManager fileUtils, VideoProductManager videoProductManager, TaskRunner asyncManager, LoggerUtils loggerUtils) {
      return new VideoProcessManager(fileUtils, videoProductManager, asyncManager, loggerUtils);
   }

   @Override
   public VideoProcessManager get() {
      return newInstance((MediaFileManager) this.fileUtilsProvider.get(), (VideoProductManager) this.productManagerProvider.get(), (TaskRunner) this.asyncManagerProvider.get(), (LoggerUtils) this.loggerProvider.get());
   }

   public VideoProcessManagerFactory(Provider fileUtilsProvider, Provider productManagerProvider, Provider asyncManagerProvider, Provider loggerProvider) {
      this.fileUtilsProvider = fileUtilsProvider;
      this.productManagerProvider = productManagerProvider;
      this.asyncManagerProvider = asyncManagerProvider;
      this.loggerProvider = loggerProvider;
   }
}
