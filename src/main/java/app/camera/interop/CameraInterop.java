package app.camera.interop;

import app.camera.core.CameraDetails;

/**
 * The camera2 side of a camera: its camera2 id.
 */
public final class CameraInterop {
    private final String cameraId;

    private CameraInterop(String cameraId) {
        this.cameraId = cameraId;
    }

    public static CameraInterop from(CameraDetails details) {
        return new CameraInterop(details.getCameraId());
    }

    public String getCameraId() {
        return cameraId;
    }
}
