/*
 * Builds MediaFileManager objects for dependency injection, taking the context and file logger
 * from the two given providers.
 */
package app.input;

import android.content.Context;

import app.logging.FileLogger;
import javax.inject.Provider;

public final class MediaFileManagerFactory implements Provider {
    private final Provider contextProvider;
    private final Provider fileLoggerProvider;

    public MediaFileManagerFactory(Provider contextProvider, Provider fileLoggerProvider) {
        this.contextProvider = contextProvider;
        this.fileLoggerProvider = fileLoggerProvider;
    }

    public static MediaFileManagerFactory create(Provider contextProvider, Provider fileLoggerProvider) {
        return new MediaFileManagerFactory(contextProvider, fileLoggerProvider);
    }

    public static MediaFileManager newInstance(Context context, FileLogger fileLogger) {
        return new MediaFileManager(context, fileLogger);
    }

    @Override
    public MediaFileManager get() {
        // Both providers are queried on every call, and a new MediaFileManager is built each time.
        // create likewise returns a new factory per call, unlike the shared JsonFileIOFactory.
        return newInstance((Context) this.contextProvider.get(), (FileLogger) this.fileLoggerProvider.get());
    }
}
