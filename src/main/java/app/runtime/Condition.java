package app.runtime;

import app.viewsize.CameraZoomState;

/** A check made against the camera's zoom state. */
interface Condition {
    boolean matches(CameraZoomState cameraZoomState);

    /** Whether a failed check may be logged. */
    boolean logUnavailable();
}
