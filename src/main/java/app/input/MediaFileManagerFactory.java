package app.input;

import android.content.Context;

import app.logging.FileLogger;

public final class MediaFileManagerFactory implements E9.a_2 {
    private final E9.a_2 contextProvider;
    private final E9.a_2 fileLoggerProvider;

    public MediaFileManagerFactory(E9.a_2 contextProvider, E9.a_2 fileLoggerProvider) {
        this.contextProvider = contextProvider;
        this.fileLoggerProvider = fileLoggerProvider;
    }

    public static MediaFileManagerFactory create(E9.a_2 contextProvider, E9.a_2 fileLoggerProvider) {
        return new MediaFileManagerFactory(contextProvider, fileLoggerProvider);
    }

    public static MediaFileManager newInstance(Context context, FileLogger fileLogger) {
        return new MediaFileManager(context, fileLogger);
    }

    @Override
    public MediaFileManager get() {
        // Builds a new MediaFileManager on every call from whatever the two held objects return.
        // The casts fail if those are not a Context and a FileLogger.
        return newInstance((Context) this.contextProvider.get(), (FileLogger) this.fileLoggerProvider.get());
    }
}
