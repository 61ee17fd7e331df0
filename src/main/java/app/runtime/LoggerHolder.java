package app.runtime;

import android.util.Log;

/** Shared gate deciding whether debug messages may be logged. */
final class LoggerHolder {
    static final LoggerHolder logger = new LoggerHolder();
    private static final String TAG = "Camera";

    private LoggerHolder() {
    }

    /** Debug logging is allowed when the given logger's level admits it, or, without one, when Android's log does. */
    boolean isAllowed(Logger logger) {
        return logger != null ? logger.getLogLevel() <= Log.DEBUG : Log.isLoggable(TAG, Log.DEBUG);
    }
}
