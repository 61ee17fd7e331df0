/*
 * Provides VideoManager objects by asking three providers for a file manager, a logger and a task
 * runner, then passing them to the VideoManager constructor. Each get call builds a new
 * VideoManager, and create is a static shortcut that returns a factory wrapping the given
 * providers.
 */
package app.video;

import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.mediaset2.TaskRunner;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider<VideoManager> {
  private final Provider<MediaFileManager> mediaFileManagerProvider;

  private final Provider<LoggerUtils> loggerUtilsProvider;

  private final Provider<TaskRunner> taskRunnerProvider;

  public RepositoryFactory(Provider<MediaFileManager> mediaFileManagerProvider,
      Provider<LoggerUtils> loggerUtilsProvider, Provider<TaskRunner> taskRunnerProvider) {
    this.mediaFileManagerProvider = mediaFileManagerProvider;
    this.loggerUtilsProvider = loggerUtilsProvider;
    this.taskRunnerProvider = taskRunnerProvider;
  }

  @Override
  public VideoManager get() {
    return newInstance(mediaFileManagerProvider.get(), loggerUtilsProvider.get(), taskRunnerProvider.get());
  }

  public static RepositoryFactory create(Provider<MediaFileManager> mediaFileManagerProvider,
      Provider<LoggerUtils> loggerUtilsProvider, Provider<TaskRunner> taskRunnerProvider) {
    return new RepositoryFactory(mediaFileManagerProvider, loggerUtilsProvider, taskRunnerProvider);
  }

  /**
   * Builds a VideoManager from already resolved dependencies, with no provider lookup.
   */
  public static VideoManager newInstance(MediaFileManager mediaFileManager,
      LoggerUtils loggerUtils, TaskRunner taskRunner) {
    return new VideoManager(mediaFileManager, loggerUtils, taskRunner);
  }
}
