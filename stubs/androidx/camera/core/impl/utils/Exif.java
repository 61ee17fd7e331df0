// Stand-in for CameraX (androidx.camera:camera-core) impl.utils.Exif, which the registry does not serve.
package androidx.camera.core.impl.utils;

public final class Exif {
    private Exif() {
    }
}
