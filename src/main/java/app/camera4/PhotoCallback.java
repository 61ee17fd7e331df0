package app.camera4;

import camera.Photo;

/**
 * Told when the shutter fires and when the captured photo is ready.
 */
public interface PhotoCallback {
    void onShutter();

    void onPhotoTaken(Photo photo);
}
