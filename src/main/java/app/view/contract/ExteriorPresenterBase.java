package app.view.contract;

import android.graphics.Bitmap;

import app.camera.BasePresenter;

/**
 * Presenter of the 360 exterior photo preview: loads the frames, saves the video, redo and cleanup.
 */
public abstract class ExteriorPresenterBase extends BasePresenter<ExteriorPreviewView> {

    public abstract void cleanup();

    public abstract void onVideoSaved(String videoPath);

    public abstract Bitmap loadBitmap(String position);

    public abstract void loadExteriorPhotos();

    public abstract void onScreenShown();

    public abstract void onRedoPressed();

    public abstract void setMediaSetParams(String originalMediaSetName, long productId, long mediaSetId, String exteriorType, Long collectionId);
}
