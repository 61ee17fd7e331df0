package app.view.contract;

import com.brinedex.data.models.camera360.TakeInfoModel;

import livestream.LiveStreamModel;

/**
 * Live preview and capture screen of the external 360 camera.
 */
public interface InteriorCameraView {
    void setCameraInfo(TakeInfoModel takeInfoModel);

    void showLivestream(LiveStreamModel liveStreamModel);

    void showProgressDialog();

    void onCompletedPhoto360(String path);

    /** A camera error with its text; closing the dialog closes the screen. */
    void showCamera360ErrorDialog(String message);

    /** The generic error text. */
    void showErrorMessage();

    void showErrorDialog(Throwable error);
}
