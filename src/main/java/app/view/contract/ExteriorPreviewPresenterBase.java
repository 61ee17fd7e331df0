package app.view.contract;

import app.camera.BasePresenter;

/**
 * Presenter of the 360 exterior video preview: media set info, recorded video and redo.
 */
public abstract class ExteriorPreviewPresenterBase extends BasePresenter<ExteriorPreviewView> {

    public abstract void onViewShown();

    public abstract void onRedoPressed();

    public abstract void setMediaSetInfo(String originalMediaSetName, long mediaSetId, long cameraId, Long originalMediaSetId);

    public abstract void onVideoRecorded(String videoPath);
}
