/*
 * Static logging helpers that format a message, pick a tag and send both to Android's Log, all
 * gated by the single loggable flag. Every public entry point checks isLoggableAt, which looks
 * only at that flag and not at the level. When enabled, the tag is built from a stack frame of the
 * caller; otherwise tagOverride or an empty string is used. Formatting failures are caught and
 * logged as errors instead of reaching the caller.
 */
package app.svg.export;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class Logger {
    private static String tagOverride;

    public static void debugf(String str, Object... format) {
        if (isLoggableAt(3)) {
            printFormatted(3, str, format);
        }
    }

    public static void errorObject(Object o) {
        if (isLoggableAt(6)) {
            printObject(6, o);
        }
    }

    public static void errorf(String str, Object... format) {
        if (isLoggableAt(6)) {
            printFormatted(6, str, format);
        }
    }

    public static void info(String str, Object... format) {
        if (isLoggableAt(4)) {
            printFormatted(4, str, format);
        }
    }

    private static boolean isLoggingEnabled() {
        Boolean bool = loggable;
        if (bool != null) {
            return bool.booleanValue();
        }
        return true;
    }

    private static boolean isLoggableAt(int level) {
        return isLoggingEnabled();
    }

    /**
     * Takes frame 5 of the current thread's stack, a fixed depth that assumes one particular chain
     * of calls through this class; calling in by a different path names a different frame. The tag
     * has the form "Foo.bar():42", built from the simple class name, the method and the line
     * number.
     */
    private static String callerTag(boolean isCalledFromLogFile) {
        if (isCalledFromLogFile) {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            StackTraceElement element = stackTraceElements[5];
            String fullClassName = element.getClassName();
            int indexLastDot = fullClassName.lastIndexOf(".");
            int len = fullClassName.length();
            String className = fullClassName.substring(indexLastDot + 1, len);
            StringBuilder sb = new StringBuilder(5);
            sb.append(className);
            sb.append(".");
            sb.append(element.getMethodName());
            sb.append("():");
            sb.append(element.getLineNumber());
            return sb.toString();
        }

        String str = tagOverride;
        return str != null ? str : "";
    }

    private static void printObject(int logLevel, Object obj) {
        String message;
        // Throwables are logged with their full stack trace; other objects go through
        // String.valueOf, so null becomes "null" and an empty string is shown as two quote marks.
        if (obj instanceof Throwable) {
            StringWriter writer = new StringWriter();
            ((Throwable) obj).printStackTrace(new PrintWriter(writer));
            message = writer.toString();
        } else {
            message = String.valueOf(obj);
            if (message.isEmpty()) {
                message = "\"\"";
            }
        }
        String callerTag = callerTag(isLoggingEnabled());
        Log.println(logLevel, callerTag, message);
    }

    private static void printFormatted(int level, String formattedString, Object... args) {
        try {
            // A bad pattern or mismatched arguments make String.format throw; the exception is
            // logged through errorObject and not propagated.
            String message = String.format(formattedString, args);
            String callerTag = callerTag(isLoggingEnabled());
            Log.println(level, callerTag, message);
        } catch (Exception e) {
            errorObject(e);
        }
    }

    public static void printThrowable(Throwable error) {
        if (isLoggingEnabled()) {
            // Writes to the standard error stream rather than through Log.
            error.printStackTrace();
        }
    }

    /**
     * Starts as false, so nothing is logged until this flag is changed.
     */
    private static Boolean loggable = false;
}
