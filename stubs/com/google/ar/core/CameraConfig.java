// Stand-in for ARCore (com.google.ar:core) CameraConfig; not the library's code.
package com.google.ar.core;

import android.util.Size;

public class CameraConfig {
    private final Size imageSize;

    CameraConfig(Size imageSize) {
        this.imageSize = imageSize;
    }

    public Size getImageSize() {
        return imageSize;
    }
}
