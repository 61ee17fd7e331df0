/*
 * Abstract presenter bound to a PreviewView. Subclasses are configured through setup, receive
 * captured pictures from the CameraView library, record video per position, and submit or cancel
 * the 360 media set.
 */
package app.view.contract;

import app.camera.BasePresenter;
import com.brinedex.data.models.camera360.MediaSetCamera360Model;
import com.otaliastudios.cameraview.PictureResult;

/**
 * Presenter of the 360 exterior camera: setup, photo or video capture and submit.
 */
public abstract class ExteriorCameraPresenterBase extends BasePresenter<PreviewView> {

    public abstract void cancel();

    public abstract void submitMediaSet(MediaSetCamera360Model mediaSet, boolean finishFirst, boolean submitFlag);

    public abstract void onScreenShown();

    public abstract void onTutorialPressed();

    public abstract void takeVideo(int position);

    /**
     * backdropId is a boxed Long, so unlike the other ids it may be null.
     */
    public abstract void setup(int photoCount, String mediaSetName, long mediaSetId, long productId, Long backdropId);

    public abstract void onPictureTaken(PictureResult photoResult);
}
