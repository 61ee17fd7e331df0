// Stand-in for CameraX (androidx.camera:camera-core) Camera, which the registry does not serve.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
