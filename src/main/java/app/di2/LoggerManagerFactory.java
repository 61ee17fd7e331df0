package app.di2;

import E9.a_2;
import app.input.LoggerUtils;
import app.logging.FileLogger;
import app.mediaset2.ImageProcessingManager;
import app.mediaset2.TaskRunner;
import d9.b_2;

/**
 * Supplies ImageProcessingManager through ManagerModule.createLoggerManager. The word Logger
 * belongs to the module method, not to the type returned.
 */
public final class LoggerManagerFactory implements a_2<ImageProcessingManager> {
  private final ManagerModule module;

  private final a_2<TaskRunner> asyncProvider;

  private final a_2<FileLogger> fileLoggerProvider;

  private final a_2<LoggerUtils> loggerUtilsProvider;

  public LoggerManagerFactory(ManagerModule module, a_2<TaskRunner> asyncProvider,
      a_2<FileLogger> fileLoggerProvider, a_2<LoggerUtils> loggerUtilsProvider) {
    this.module = module;
    this.asyncProvider = asyncProvider;
    this.fileLoggerProvider = fileLoggerProvider;
    this.loggerUtilsProvider = loggerUtilsProvider;
  }

  @Override
  public ImageProcessingManager get() {
    // Providers are asked in order: TaskRunner, FileLogger, LoggerUtils. Whether instances share
    // one TaskRunner depends only on what asyncProvider returns.
    return provideInstance(module, asyncProvider.get(), fileLoggerProvider.get(), loggerUtilsProvider.get());
  }

  public static LoggerManagerFactory create(ManagerModule module,
      a_2<TaskRunner> asyncProvider, a_2<FileLogger> fileLoggerProvider,
      a_2<LoggerUtils> loggerUtilsProvider) {
    return new LoggerManagerFactory(module, asyncProvider, fileLoggerProvider, loggerUtilsProvider);
  }

  public static ImageProcessingManager provideInstance(ManagerModule module,
      TaskRunner asyncManager, FileLogger fileLogger, LoggerUtils loggerUtils) {
    return b_2.c(module.createLoggerManager(asyncManager, fileLogger, loggerUtils));
  }
}
