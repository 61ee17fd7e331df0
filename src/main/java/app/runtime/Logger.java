/*
 * Log sink contract: a current log level plus tagged, prioritised messages.
 */
package app.runtime;

public interface Logger {
    int getLogLevel();

    void log(String tag, int priority, String message, Throwable error);
}
