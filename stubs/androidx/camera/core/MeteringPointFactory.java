// Stand-in for CameraX (androidx.camera:camera-core) MeteringPointFactory, which the registry does not serve.
package androidx.camera.core;

import android.graphics.PointF;

public abstract class MeteringPointFactory {
    protected MeteringPointFactory() {
    }

    /** Maps a point in the factory's coordinates to normalized [0, 1] sensor coordinates. */
    protected abstract PointF convertPoint(float x, float y);

    public final MeteringPoint createPoint(float x, float y) {
        PointF point = convertPoint(x, y);
        return new MeteringPoint(point.x, point.y, 0.15f);
    }
}
