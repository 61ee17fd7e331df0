// Stand-in for CameraX (androidx.camera:camera-camera2) interop.Camera2CameraControl, which the registry does not serve.
package androidx.camera.camera2.interop;

import androidx.camera.core.CameraControl;

/** The stand-in camera has no capture request to change, so the options have nothing to act on. */
public final class Camera2CameraControl {
    private Camera2CameraControl() {
    }

    public static Camera2CameraControl from(CameraControl cameraControl) {
        return new Camera2CameraControl();
    }

    public void setCaptureRequestOptions(CaptureRequestOptions options) {
    }
}
