package app.view.contract;

import com.brinedex.data.models.misc.SideMenuModel;

import java.util.List;

/**
 * Screen of the guided video camera (VideoCameraActivity): clip list, guide/camera state,
 * recorded-clip playback and the processing progress.
 */
public interface VideoCameraView {

    void setSideMenuItems(List<SideMenuModel> items);

    void notifyItemChanged(int position);

    void scrollToPosition(int position);

    void setGhostImage(String url);

    /** Shows the recorded clip of the selected item next to its guide. */
    void onVideoTaken(String guideVideoPath, String takenVideoPath);

    /** Opens the camera along the guide video of the selected item. */
    void showCamera(String guideVideoPath, String takingVideoPath, boolean isGhostVisible, int offsetMs);

    void showProgress();

    void updateProgress(int progress);

    /** Processing was cancelled: back to recording. */
    void showCaptureControls();

    /** The joined video is ready at readyVideoPath. */
    void onVideoReady(String readyVideoPath);

    /** The video set is being submitted: the screen closes with RESULT_OK. */
    void finishWithResult();
}
