/*
 * Provider that builds a new FileLogger from the supplied Context each time get is called.
 */
package app.logging;

import android.content.Context;

import javax.inject.Provider;

public final class FileLoggerFactory implements Provider {

    private final Provider contextProvider;

    public FileLoggerFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static FileLoggerFactory create(Provider contextProvider) {
        return new FileLoggerFactory(contextProvider);
    }

    public static FileLogger createFileLogger(Context context) {
        return new FileLogger(context);
    }

    /**
     * Each call reruns FileLogger's constructor, including old-file cleanup. Sharing one instance
     * depends on whoever holds this provider.
     */
    @Override
    public FileLogger get() {
        return createFileLogger((Context) this.contextProvider.get());
    }
}
