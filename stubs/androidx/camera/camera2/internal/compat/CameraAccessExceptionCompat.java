// Stand-in for CameraX (androidx.camera:camera-camera2) internal.compat.CameraAccessExceptionCompat, which the registry does not serve.
package androidx.camera.camera2.internal.compat;

public class CameraAccessExceptionCompat extends Exception {
    public CameraAccessExceptionCompat(String message) {
        super(message);
    }
}
