package app.camera.core;

/**
 * A camera known to the session, named by its camera2 id.
 */
public interface CameraDetails {
    String getCameraId();
}
