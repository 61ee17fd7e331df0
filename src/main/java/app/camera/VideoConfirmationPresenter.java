package app.camera;

import app.input.MediaFileManager;
import app.mediaset2.AnalyticsTracker;
import app.view.contract.VideoCameraConfirmationPresenter;

/**
 * Handles the video confirmation screen. It deletes a rejected file and reports the screen and
 * redo taps.
 */
public final class VideoConfirmationPresenter extends VideoCameraConfirmationPresenter {
   private final AnalyticsTracker analyticsManager;
   private final MediaFileManager fileUtils;

   public VideoConfirmationPresenter(MediaFileManager fileUtils, AnalyticsTracker analyticsManager) {
      R9.m_2.g(fileUtils, "fileUtils");
      R9.m_2.g(analyticsManager, "analyticsManager");
      this.fileUtils = fileUtils;
      this.analyticsManager = analyticsManager;
   }

   @Override
   public void deleteVideoFile(String videoPath) {
      R9.m_2.g(videoPath, "videoPath");
      this.fileUtils.deleteFile(videoPath);
   }

   @Override
   public void trackConfirmationScreen() {
      // The tracker records these literal names, so changing one changes the reported key.
      this.analyticsManager.trackScreen("VideoProductConfirmationScreenName");
   }

   @Override
   public void logRedoPressed() {
      this.analyticsManager.trackEvent("VideoEvents", "Redo pressed");
   }
}
