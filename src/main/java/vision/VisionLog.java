/*
 * Thin wrappers over android.util.Log under the "Vision" tag. Each one formats the message with
 * String.format only when that tag is loggable at the matching level. It returns Log's result, or
 * 0 when the message is suppressed.
 */
package vision;

import android.util.Log;

public abstract class VisionLog {
    public static int logDebug(String message, Object... args) {
        int i = 0;
        // Level 3 is Log.DEBUG; the sibling methods use 6 for ERROR, 4 for INFO and 2 for VERBOSE.
        if (Log.isLoggable("Vision", 3)) {
            i = Log.d("Vision", String.format(message, args));
        }
        return i;
    }


    public static int logError(String message, Object... args) {
        int i = 0;
        if (Log.isLoggable("Vision", 6)) {
            i = Log.e("Vision", String.format(message, args));
        }
        return i;
    }


    public static int logErrorWithThrowable(Throwable th, String message, Object... args) {
        int i = 0;
        if (Log.isLoggable("Vision", 6)) {
            // The full stack trace is logged only when DEBUG is also enabled; otherwise only the
            // throwable's toString is appended after ": ".
            if (Log.isLoggable("Vision", 3)) {
                i = Log.e("Vision", String.format(message, args), th);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(String.format(message, args));
                sb.append(": ");
                sb.append(th);
                i = Log.e("Vision", sb.toString());
            }
        }
        return i;
    }


    public static int logInfo(String message, Object... args) {
        int i = 0;
        if (Log.isLoggable("Vision", 4)) {
            i = Log.i("Vision", String.format(message, args));
        }
        return i;
    }

    public static int logVerbose(String message, Object... args) {
        int i = 0;
        if (Log.isLoggable("Vision", 2)) {
            i = Log.v("Vision", String.format(message, args));
        }
        return i;
    }
}
