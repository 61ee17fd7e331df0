package app.camera.core;

import android.util.Log;

/**
 * Error log of the camera session code.
 */
public final class CameraLog {
    private CameraLog() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
