// Stand-in for CameraX (androidx.camera:camera-core) ImageInfo, which the registry does not serve.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();

    long getTimestamp();
}
