/*
 * Provides CameraVideoManager objects from ten providers. They supply the media set, video file,
 * stabilized upload and processing upload APIs, logging, analytics, 360 media set state and
 * management, file management and JSON file IO. get resolves each provider once, in the
 * constructor's parameter order, and hands the values to newInstance, which calls the
 * CameraVideoManager constructor, so every get builds a new manager. create and the public
 * constructor take the same ten providers and differ only in how they are called.
 */
package app.video;

import app.camera360.MediaSet360Manager;
import app.input.JsonFileIO;
import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.MediaSet360StateManager;
import app.network.MediaSetApi;
import app.network.ProcessingUploadApi;
import app.network.StabilizedUploadApi;
import app.network.VideoFileApi;

import javax.inject.Provider;

public final class VideoSelectionFactory implements Provider<CameraVideoManager> {
  /**
   * Each field holds a provider, not its value, so dependencies are resolved on every get and may
   * differ between calls if a provider returns new objects.
   */
  private final Provider<MediaSetApi> mediaSetApiProvider;

  private final Provider<VideoFileApi> videoFileApiProvider;

  private final Provider<StabilizedUploadApi> stabilizedUploadApiProvider;

  private final Provider<ProcessingUploadApi> processingUploadApiProvider;

  private final Provider<LoggerUtils> loggerUtilsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<MediaSet360StateManager> mediaSet360StateManagerProvider;

  private final Provider<MediaFileManager> mediaFileManagerProvider;

  private final Provider<JsonFileIO> jsonFileIOProvider;

  private final Provider<MediaSet360Manager> mediaSet360ManagerProvider;

  /**
   * Stores the providers only; no dependency is resolved at construction.
   */
  public VideoSelectionFactory(Provider<MediaSetApi> mediaSetApiProvider,
      Provider<VideoFileApi> videoFileApiProvider,
      Provider<StabilizedUploadApi> stabilizedUploadApiProvider,
      Provider<ProcessingUploadApi> processingUploadApiProvider,
      Provider<LoggerUtils> loggerUtilsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<MediaSet360StateManager> mediaSet360StateManagerProvider,
      Provider<MediaFileManager> mediaFileManagerProvider,
      Provider<JsonFileIO> jsonFileIOProvider,
      Provider<MediaSet360Manager> mediaSet360ManagerProvider) {
    this.mediaSetApiProvider = mediaSetApiProvider;
    this.videoFileApiProvider = videoFileApiProvider;
    this.stabilizedUploadApiProvider = stabilizedUploadApiProvider;
    this.processingUploadApiProvider = processingUploadApiProvider;
    this.loggerUtilsProvider = loggerUtilsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mediaSet360StateManagerProvider = mediaSet360StateManagerProvider;
    this.mediaFileManagerProvider = mediaFileManagerProvider;
    this.jsonFileIOProvider = jsonFileIOProvider;
    this.mediaSet360ManagerProvider = mediaSet360ManagerProvider;
  }

  /**
   * Ten lookups happen per call. If any provider throws, no manager is built and the exception
   * propagates from get.
   */
  @Override
  public CameraVideoManager get() {
    return newInstance(mediaSetApiProvider.get(), videoFileApiProvider.get(), stabilizedUploadApiProvider.get(), processingUploadApiProvider.get(), loggerUtilsProvider.get(), analyticsTrackerProvider.get(), mediaSet360StateManagerProvider.get(), mediaFileManagerProvider.get(), jsonFileIOProvider.get(), mediaSet360ManagerProvider.get());
  }

  /**
   * Static helper that returns a new factory; it stores the providers without resolving any of
   * them.
   */
  public static VideoSelectionFactory create(Provider<MediaSetApi> mediaSetApiProvider,
      Provider<VideoFileApi> videoFileApiProvider,
      Provider<StabilizedUploadApi> stabilizedUploadApiProvider,
      Provider<ProcessingUploadApi> processingUploadApiProvider,
      Provider<LoggerUtils> loggerUtilsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<MediaSet360StateManager> mediaSet360StateManagerProvider,
      Provider<MediaFileManager> mediaFileManagerProvider,
      Provider<JsonFileIO> jsonFileIOProvider,
      Provider<MediaSet360Manager> mediaSet360ManagerProvider) {
    return new VideoSelectionFactory(mediaSetApiProvider, videoFileApiProvider, stabilizedUploadApiProvider, processingUploadApiProvider, loggerUtilsProvider, analyticsTrackerProvider, mediaSet360StateManagerProvider, mediaFileManagerProvider, jsonFileIOProvider, mediaSet360ManagerProvider);
  }

  /**
   * Direct construction for callers holding resolved dependencies. The parameter order, including
   * the four API types that sit next to each other, must match the CameraVideoManager constructor.
   */
  public static CameraVideoManager newInstance(MediaSetApi mediaSetApi, VideoFileApi videoFileApi,
      StabilizedUploadApi stabilizedUploadApi, ProcessingUploadApi processingUploadApi,
      LoggerUtils loggerUtils, AnalyticsTracker analyticsTracker,
      MediaSet360StateManager mediaSet360StateManager, MediaFileManager mediaFileManager,
      JsonFileIO jsonFileIO, MediaSet360Manager mediaSet360Manager) {
    return new CameraVideoManager(mediaSetApi, videoFileApi, stabilizedUploadApi, processingUploadApi, loggerUtils, analyticsTracker, mediaSet360StateManager, mediaFileManager, jsonFileIO, mediaSet360Manager);
  }
}
