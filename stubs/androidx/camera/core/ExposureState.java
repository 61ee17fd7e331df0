// Stand-in for CameraX (androidx.camera:camera-core) ExposureState, which the registry does not serve.
package androidx.camera.core;

import android.util.Range;

public interface ExposureState {
    int getExposureCompensationIndex();

    Range<Integer> getExposureCompensationRange();
}
