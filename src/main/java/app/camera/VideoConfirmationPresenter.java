/*
 * Presenter for the video confirmation screen. It deletes a recorded video file by path through
 * the file manager and reports the screen view and redo presses to the analytics tracker.
 */
package app.camera;

import app.input.MediaFileManager;
import app.mediaset2.AnalyticsTracker;
import app.view.contract.VideoCameraConfirmationPresenter;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class VideoConfirmationPresenter extends VideoCameraConfirmationPresenter {
   private final AnalyticsTracker analyticsManager;
   private final MediaFileManager fileUtils;

   @Inject
   public VideoConfirmationPresenter(MediaFileManager fileUtils, AnalyticsTracker analyticsManager) {
      Intrinsics.checkNotNullParameter(fileUtils, "fileUtils");
      Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
      this.fileUtils = fileUtils;
      this.analyticsManager = analyticsManager;
   }

   @Override
   public void deleteVideoFile(String videoPath) {
      Intrinsics.checkNotNullParameter(videoPath, "videoPath");
      // The path must be non-null; the check throws before the file manager is called.
      this.fileUtils.deleteFile(videoPath);
   }

   @Override
   public void trackConfirmationScreen() {
      // The screen, category and action names are fixed literals, and changing them changes what
      // the analytics reports record.
      this.analyticsManager.trackScreen("VideoProductConfirmationScreenName");
   }

   @Override
   public void logRedoPressed() {
      this.analyticsManager.trackEvent("VideoEvents", "Redo pressed");
   }
}
