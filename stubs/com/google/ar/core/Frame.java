// Stand-in for ARCore (com.google.ar:core) Frame: no device; the camera image is a blank image of the session's camera config size; not the library's code.
package com.google.ar.core;

import android.media.Image;

import com.google.ar.core.exceptions.NotYetAvailableException;

public class Frame {
    private final Camera camera = new Camera();

    private final Session session;

    Frame(Session session) {
        this.session = session;
    }

    public Camera getCamera() {
        return camera;
    }

    /** A blank (mid-grey) YUV_420_888 image of the camera config size. */
    public Image acquireCameraImage() throws NotYetAvailableException {
        return new BlankCameraImage(session.getCameraConfig().getImageSize());
    }
}
