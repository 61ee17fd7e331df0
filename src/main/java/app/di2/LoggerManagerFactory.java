/*
 * Builds the ImageProcessingManager through ManagerModule.createLoggerManager from a TaskRunner, a
 * FileLogger and a LoggerUtils. get() resolves those three providers in that order and hands the
 * results, with the module, to provideInstance, which throws if the module returns null.
 */
package app.di2;

import javax.inject.Provider;
import app.input.LoggerUtils;
import app.logging.FileLogger;
import app.mediaset2.ImageProcessingManager;
import app.mediaset2.TaskRunner;
import dagger.internal.Preconditions;

public final class LoggerManagerFactory implements Provider<ImageProcessingManager> {
  private final ManagerModule module;

  private final Provider<TaskRunner> asyncProvider;

  private final Provider<FileLogger> fileLoggerProvider;

  private final Provider<LoggerUtils> loggerUtilsProvider;

  public LoggerManagerFactory(ManagerModule module, Provider<TaskRunner> asyncProvider,
      Provider<FileLogger> fileLoggerProvider, Provider<LoggerUtils> loggerUtilsProvider) {
    this.module = module;
    this.asyncProvider = asyncProvider;
    this.fileLoggerProvider = fileLoggerProvider;
    this.loggerUtilsProvider = loggerUtilsProvider;
  }

  @Override
  public ImageProcessingManager get() {
    // Nothing is cached here: each get() queries all three providers again and calls the module
    // method again.
    return provideInstance(module, asyncProvider.get(), fileLoggerProvider.get(), loggerUtilsProvider.get());
  }

  public static LoggerManagerFactory create(ManagerModule module,
      Provider<TaskRunner> asyncProvider, Provider<FileLogger> fileLoggerProvider,
      Provider<LoggerUtils> loggerUtilsProvider) {
    return new LoggerManagerFactory(module, asyncProvider, fileLoggerProvider, loggerUtilsProvider);
  }

  public static ImageProcessingManager provideInstance(ManagerModule module,
      TaskRunner asyncManager, FileLogger fileLogger, LoggerUtils loggerUtils) {
    return Preconditions.checkNotNullFromProvides(module.createLoggerManager(asyncManager, fileLogger, loggerUtils));
  }
}
