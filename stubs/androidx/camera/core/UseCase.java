// Stand-in for CameraX (androidx.camera:camera-core) UseCase, which the registry does not serve.
package androidx.camera.core;

public abstract class UseCase {
    UseCase() {
    }

    /** Called by the camera provider when this use case is bound to a camera. */
    public void onBind(Camera camera) {
    }

    /** Called by the camera provider when this use case is unbound. */
    public void onUnbind() {
    }
}
