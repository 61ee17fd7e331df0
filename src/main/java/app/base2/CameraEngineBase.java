/*
 * Abstract picture recorder that passes the result stub and result listener straight to
 * PictureRecorder and gives its subclasses one shared logger.
 */
package app.base2;

import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.picture.PictureRecorder;

public abstract class CameraEngineBase extends PictureRecorder {

    protected static final CameraLogger logger = CameraLogger.create(CameraEngineBase.class.getSimpleName());

    public CameraEngineBase(com.otaliastudios.cameraview.PictureResult.Stub result, PictureRecorder.PictureResultListener callback) {
        super(result, callback);
    }
}
