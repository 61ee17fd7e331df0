// Stand-in for CameraX (androidx.camera:camera-camera2) interop.Camera2CameraControl, which the registry does not serve.
package androidx.camera.camera2.interop;

import androidx.camera.core.CameraControl;

public final class Camera2CameraControl {
    private final CameraControl cameraControl;

    private Camera2CameraControl(CameraControl cameraControl) {
        this.cameraControl = cameraControl;
    }

    public static Camera2CameraControl from(CameraControl cameraControl) {
        return new Camera2CameraControl(cameraControl);
    }

    private CaptureRequestOptions captureRequestOptions;

    /** Replaces the camera2 capture request options; the stand-in only keeps them. */
    public void setCaptureRequestOptions(CaptureRequestOptions options) {
        this.captureRequestOptions = options;
    }
}
