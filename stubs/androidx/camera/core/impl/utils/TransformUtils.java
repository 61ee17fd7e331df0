// Stand-in for CameraX (androidx.camera:camera-core) impl.utils.TransformUtils, which the registry does not serve.
package androidx.camera.core.impl.utils;

import android.graphics.Rect;
import android.util.Size;

public final class TransformUtils {
    private TransformUtils() {
    }

    /** True when the crop rect is not the whole of the given size. */
    public static boolean hasCropping(Rect cropRect, Size size) {
        return !new Rect(0, 0, size.getWidth(), size.getHeight()).equals(cropRect);
    }
}
