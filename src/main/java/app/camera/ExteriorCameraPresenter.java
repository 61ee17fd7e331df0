/*
 * Non-AR exterior capture presenter: setup stores the ids and name that takeVideo passes to the
 * 360 gallery and that locate the folder. A taken picture is written to disk asynchronously,
 * processed by ExteriorCamera360Manager, and its processing callback shows the preview through
 * ShowPreviewAction.
 */
package app.camera;

import app.view.contract.ExteriorCameraPresenterBase;
import app.view.contract.PreviewView;
import app.camera360.Camera360Manager;
import app.camera360.MediaSet360Manager;
import app.camera360.ExteriorCamera360Manager;
import app.navigation.ActivityNavigator;
import app.mediaset2.AnalyticsTracker;
import app.input.MediaFileManager;
import com.otaliastudios.cameraview.CameraUtils;
import app.svg.export.Logger;
import dialogs.DialogManager;

import com.brinedex.data.models.camera360.MediaSetCamera360Model;

import java.io.File;
import javax.inject.Inject;

/**
 * Exterior capture without AR: one picture is written as "0.jpg", processed, then previewed. A
 * recorded video is previewed in the 360 gallery (startPhoto360Gallery) at its frame rate.
 */
public final class ExteriorCameraPresenter extends ExteriorCameraPresenterBase {

   /**
    * Index of the media set, passed unchanged to the gallery screen.
    */
   private int mediaSetIndex;

   private long mediaId;

   /**
    * Selects the "video" exterior folder and is the key that cancel resets.
    */
   private long folderId;

   private String mediaSetName;

   private Long parentId;
   private final Camera360Manager camera360Manager;

   private final MediaSet360Manager mediaSet360Manager;

   private final ActivityNavigator activityNavigator;

   private final app.camera10.ActivityNavigator wrapper;

   private final AnalyticsTracker analyticsManager;

   private final DialogManager dialogHelper;

   private final MediaFileManager fileUtils;

   private final ExteriorCamera360Manager exteriorCamera360Manager;

   @Inject
   public ExteriorCameraPresenter(Camera360Manager camera360Manager, MediaSet360Manager mediaSet360Manager, ActivityNavigator activityNavigator, app.camera10.ActivityNavigator wrapper, AnalyticsTracker analyticsManager, DialogManager dialogHelper, MediaFileManager fileUtils, ExteriorCamera360Manager exteriorCamera360Manager) {

      this.camera360Manager = camera360Manager;
      this.mediaSet360Manager = mediaSet360Manager;
      this.activityNavigator = activityNavigator;
      this.wrapper = wrapper;
      this.analyticsManager = analyticsManager;
      this.dialogHelper = dialogHelper;
      this.fileUtils = fileUtils;
      this.exteriorCamera360Manager = exteriorCamera360Manager;
      this.mediaSetName = "";
   }

   @Override
   public void cancel() {
      // Cancelling only resets the folder through the exterior manager and leaves the view in
      // place.
      this.exteriorCamera360Manager.reset(folderId);
   }

   @Override
   public void submitMediaSet(MediaSetCamera360Model mediaSetCamera360Model, boolean z, boolean z2) {
      // z closes the screen first; z2 goes to the submit call as its flag, with type "video".
      if (z) {
         PreviewView view = getView();
         if (view != null) {
            view.finishScreen();
         }
      }
      this.dialogHelper.dismissProgress();
      this.camera360Manager.launchLoadAndSubmitPhoto2(mediaSetCamera360Model, "video", z2);
   }

   @Override
   public void onScreenShown() {
      this.analyticsManager.trackScreen("ExteriorCameraScreen");
   }

   @Override
   public void onTutorialPressed() {
      logEvent("Tutorial pressed");
   }

   @Override
   public void takeVideo(int i) {
      logEvent("Take video");
      // The int argument is passed after mediaId as the gallery's frame rate value.
      this.activityNavigator.startPhoto360Gallery(this.wrapper, this.mediaSetIndex, this.folderId, this.mediaSetName, this.mediaId, i, this.parentId);
   }

   @Override
   public void setup(int i, String str, long j, long j2, Long l) {
      this.mediaSetIndex = i;
      this.folderId = j2;
      this.mediaId = j;
      this.mediaSetName = str;
      this.parentId = l;
   }

   @Override
   public void onPictureTaken(com.otaliastudios.cameraview.PictureResult photoResult) {
      File exteriorFolder = this.fileUtils.getExteriorDir(this.folderId, "video");
      // The name is always "0.jpg", so a second picture overwrites the first.
      String encodedPath = exteriorFolder.getAbsolutePath() + "/0.jpg";
      CameraUtils.writeToFile(photoResult.getData(), new File(encodedPath), (file) -> onFileWritten(ExteriorCameraPresenter.this, exteriorFolder, file));


   }

   private static final void onFileWritten(ExteriorCameraPresenter presenter, File exteriorFolder, File file) {
      // A null file means the write failed; that is only logged, and no preview appears.
      if (file != null) {
         // The processed item is named "0", matching the file name.
         presenter.exteriorCamera360Manager.processPhoto("0", exteriorFolder, file, new ShowPreviewAction(presenter, file));
      } else {
         Logger.errorf("Error while writing file.");
      }
   }


   private final void logEvent(String str) {
      this.analyticsManager.trackEvent("ExteriorEvents", str);
   }
}
