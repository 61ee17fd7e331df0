// Stand-in for CameraX (androidx.camera:camera-core) ZoomState, which the registry does not serve.
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();
}
