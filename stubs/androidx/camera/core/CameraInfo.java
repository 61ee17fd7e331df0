// Stand-in for CameraX (androidx.camera:camera-core) CameraInfo, which the registry does not serve.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    CameraSelector getCameraSelector();

    LiveData<CameraState> getCameraState();

    LiveData<ZoomState> getZoomState();

    ExposureState getExposureState();

    boolean hasFlashUnit();
}
