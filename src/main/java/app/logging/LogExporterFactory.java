/*
 * Provider that builds a LogExporter from three other providers, fetching a FileLogger, a
 * MediaFileManager and a TaskRunner on each call.
 */
package app.logging;

import javax.inject.Provider;

import app.input.MediaFileManager;

import app.mediaset2.TaskRunner;

public final class LogExporterFactory implements Provider {
    private final Provider fileLoggerProvider;
    private final Provider fileUtilsProvider;
    private final Provider asyncManagerProvider;

    public LogExporterFactory(Provider fileLoggerProvider, Provider fileUtilsProvider, Provider asyncManagerProvider) {
        this.fileLoggerProvider = fileLoggerProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.asyncManagerProvider = asyncManagerProvider;
    }

    public static LogExporterFactory create(Provider fileLoggerProvider, Provider fileUtilsProvider, Provider asyncManagerProvider) {
        return new LogExporterFactory(fileLoggerProvider, fileUtilsProvider, asyncManagerProvider);
    }

    /**
     * Static path that builds a LogExporter directly from ready-made dependencies, without going
     * through any provider.
     */
    public static LogExporter createLogExporter(FileLogger fileLogger, MediaFileManager fileUtils, TaskRunner asyncManager) {
        return new LogExporter(fileLogger, fileUtils, asyncManager);
    }

    /**
     * Fetches all three dependencies anew on every call, so whether they are shared depends on the
     * providers passed in.
     */
    @Override
    public LogExporter get() {
        return createLogExporter((FileLogger) this.fileLoggerProvider.get(), (MediaFileManager) this.fileUtilsProvider.get(), (TaskRunner) this.asyncManagerProvider.get());
    }
}
