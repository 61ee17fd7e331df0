package app.video;

import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.mediaset2.TaskRunner;

import E9.a_2;

/**
 * Builds a VideoManager from three providers.
 */
public final class RepositoryFactory implements a_2<VideoManager> {
  private final a_2<MediaFileManager> mediaFileManagerProvider;

  private final a_2<LoggerUtils> loggerUtilsProvider;

  private final a_2<TaskRunner> taskRunnerProvider;

  public RepositoryFactory(a_2<MediaFileManager> mediaFileManagerProvider,
      a_2<LoggerUtils> loggerUtilsProvider, a_2<TaskRunner> taskRunnerProvider) {
    this.mediaFileManagerProvider = mediaFileManagerProvider;
    this.loggerUtilsProvider = loggerUtilsProvider;
    this.taskRunnerProvider = taskRunnerProvider;
  }

  @Override
  public VideoManager get() {
    // Every call creates a new VideoManager, and no instance is cached here.
    return newInstance(mediaFileManagerProvider.get(), loggerUtilsProvider.get(), taskRunnerProvider.get());
  }

  /**
   * Only wraps the providers and does not call any of them.
   */
  public static RepositoryFactory create(a_2<MediaFileManager> mediaFileManagerProvider,
      a_2<LoggerUtils> loggerUtilsProvider, a_2<TaskRunner> taskRunnerProvider) {
    return new RepositoryFactory(mediaFileManagerProvider, loggerUtilsProvider, taskRunnerProvider);
  }

  public static VideoManager newInstance(MediaFileManager mediaFileManager,
      LoggerUtils loggerUtils, TaskRunner taskRunner) {
    return new VideoManager(mediaFileManager, loggerUtils, taskRunner);
  }
}
