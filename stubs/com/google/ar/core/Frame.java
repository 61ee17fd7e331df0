// Stand-in for ARCore (com.google.ar:core) Frame: no device; the camera image is whatever the caller set (setter is stand-in only); not the library's code.
package com.google.ar.core;

import android.media.Image;

import com.google.ar.core.exceptions.NotYetAvailableException;

public class Frame {
    private final Camera camera = new Camera();
    private Image cameraImage;

    Frame() {
    }

    public Camera getCamera() {
        return camera;
    }

    /** Returns the image set with setCameraImage, or null when there is none. */
    public Image acquireCameraImage() throws NotYetAvailableException {
        Image image = cameraImage;
        cameraImage = null;
        return image;
    }

    public void setCameraImage(Image image) {
        cameraImage = image;
    }
}
