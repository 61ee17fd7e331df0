// Stand-in for CameraX (androidx.camera:camera-camera2) interop.CaptureRequestOptions, which the registry does not serve.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CaptureRequest;

/** Nothing reads the options back (see Camera2CameraControl), so the builder keeps none. */
public final class CaptureRequestOptions {
    private CaptureRequestOptions() {
    }

    public static final class Builder {
        public <T> Builder setCaptureRequestOption(CaptureRequest.Key<T> key, T value) {
            return this;
        }

        public CaptureRequestOptions build() {
            return new CaptureRequestOptions();
        }
    }
}
