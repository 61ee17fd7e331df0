/*
 * Provides VideoDownloadManager objects from eight providers. They cover the Android Context, the
 * media set API, file handling, task running, network checks, logging, SVG to PNG conversion and
 * video processing. get resolves every provider once and passes the values to newInstance, which
 * calls the VideoDownloadManager constructor, so each get returns a new manager. create builds a
 * factory from the same eight providers.
 */
package app.video;

import android.content.Context;

import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.input.NetworkUtils;
import app.mediaset2.TaskRunner;
import app.network.MediaSetApi;
import app.svg.export.SvgPngConverter;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<VideoDownloadManager> {
  /**
   * Providers are held rather than their values, so nothing is resolved until get is called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MediaSetApi> mediaSetApiProvider;

  private final Provider<MediaFileManager> mediaFileManagerProvider;

  private final Provider<TaskRunner> taskRunnerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<LoggerUtils> loggerUtilsProvider;

  private final Provider<SvgPngConverter> svgPngConverterProvider;

  private final Provider<VideoProcessManager> videoProcessManagerProvider;

  public ServiceFactory(Provider<Context> contextProvider,
      Provider<MediaSetApi> mediaSetApiProvider,
      Provider<MediaFileManager> mediaFileManagerProvider,
      Provider<TaskRunner> taskRunnerProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<LoggerUtils> loggerUtilsProvider,
      Provider<SvgPngConverter> svgPngConverterProvider,
      Provider<VideoProcessManager> videoProcessManagerProvider) {
    this.contextProvider = contextProvider;
    this.mediaSetApiProvider = mediaSetApiProvider;
    this.mediaFileManagerProvider = mediaFileManagerProvider;
    this.taskRunnerProvider = taskRunnerProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.loggerUtilsProvider = loggerUtilsProvider;
    this.svgPngConverterProvider = svgPngConverterProvider;
    this.videoProcessManagerProvider = videoProcessManagerProvider;
  }

  /**
   * Values are resolved left to right in constructor order, one lookup per provider per call.
   */
  @Override
  public VideoDownloadManager get() {
    return newInstance(contextProvider.get(), mediaSetApiProvider.get(), mediaFileManagerProvider.get(), taskRunnerProvider.get(), networkUtilsProvider.get(), loggerUtilsProvider.get(), svgPngConverterProvider.get(), videoProcessManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor. It keeps no cache, so each call returns a new factory.
   */
  public static ServiceFactory create(Provider<Context> contextProvider,
      Provider<MediaSetApi> mediaSetApiProvider,
      Provider<MediaFileManager> mediaFileManagerProvider,
      Provider<TaskRunner> taskRunnerProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<LoggerUtils> loggerUtilsProvider,
      Provider<SvgPngConverter> svgPngConverterProvider,
      Provider<VideoProcessManager> videoProcessManagerProvider) {
    return new ServiceFactory(contextProvider, mediaSetApiProvider, mediaFileManagerProvider, taskRunnerProvider, networkUtilsProvider, loggerUtilsProvider, svgPngConverterProvider, videoProcessManagerProvider);
  }

  /**
   * Bypasses providers for callers that already hold the eight dependencies. It adds no checks of
   * its own, so arguments go straight to the constructor.
   */
  public static VideoDownloadManager newInstance(Context context, MediaSetApi mediaSetApi,
      MediaFileManager mediaFileManager, TaskRunner taskRunner, NetworkUtils networkUtils,
      LoggerUtils loggerUtils, SvgPngConverter svgPngConverter, VideoProcessManager videoProcessManager) {
    return new VideoDownloadManager(context, mediaSetApi, mediaFileManager, taskRunner, networkUtils, loggerUtils, svgPngConverter, videoProcessManager);
  }
}
