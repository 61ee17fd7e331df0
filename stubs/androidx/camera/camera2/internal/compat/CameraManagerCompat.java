// Stand-in for CameraX (androidx.camera:camera-camera2) internal.compat.CameraManagerCompat, which the registry does not serve.
package androidx.camera.camera2.internal.compat;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

/** The stand-in device has no cameras that can run at the same time. */
public final class CameraManagerCompat {
    private CameraManagerCompat() {
    }

    public static CameraManagerCompat from(Context context) {
        return new CameraManagerCompat();
    }

    public Set<Set<String>> getConcurrentCameraIds() throws CameraAccessExceptionCompat {
        return Collections.emptySet();
    }
}
