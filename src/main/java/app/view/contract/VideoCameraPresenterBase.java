package app.view.contract;

import app.camera.BasePresenter;
import com.brinedex.data.models.misc.SideMenuModel;
import com.brinedex.data.models.video.MediaSetVideoProductDataModel;

/**
 * Presenter of the guided video camera: clip selection, recording, joining and submit.
 */
public abstract class VideoCameraPresenterBase extends BasePresenter<VideoCameraView> {

    public abstract void loadProductData(MediaSetVideoProductDataModel data);

    public abstract void selectItem(SideMenuModel item);

    /** True when item is the selected one. */
    public abstract boolean onSideMenuItemSelected(SideMenuModel item);

    public abstract boolean isPlaybackAvailable();

    public abstract boolean isDocumentationSpin();

    public abstract boolean isSubmitAllowed();

    public abstract boolean isRetakeAllowed();

    /** Duration text of the selected item. */
    public abstract String getDefaultDuration();

    public abstract void stopRecordingPath(String takenVideoPath, boolean isRecorded);

    public abstract void reset(String readyVideoPath);

    public abstract void retake();

    public abstract void proceed();

    public abstract void resetCapture();

    public abstract void submitVideo(String videoPath);

    public abstract void cancel();

    public abstract void cancelUpload();

    public abstract void onResumed(boolean awaitingConfirmation);
}
