/*
 * Dependency-injection factory that builds a new MediaSet360StateManager on every get(). The field
 * names differ from the types they supply: repositoryProvider gives MediaSet360Manager,
 * sessionProvider gives Product360Manager, httpUtilsProvider gives LoggerUtils and
 * analyticsProvider gives VideoProductManager.
 */
package app.mediaset2;

import app.camera360.MediaSet360Manager;
import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.video.VideoProductManager;
import javax.inject.Provider;

public final class SessionRepositoryProvider implements Provider {
    private final Provider repositoryProvider;
    private final Provider sessionProvider;
    private final Provider fileUtilsProvider;
    private final Provider httpUtilsProvider;
    private final Provider analyticsProvider;

    /**
     * The providers are stored in the same order that get() casts and passes them.
     */
    public SessionRepositoryProvider(Provider repositoryProvider, Provider sessionProvider, Provider fileUtilsProvider, Provider httpUtilsProvider, Provider analyticsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.httpUtilsProvider = httpUtilsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static SessionRepositoryProvider create(Provider repositoryProvider, Provider sessionProvider, Provider fileUtilsProvider, Provider httpUtilsProvider, Provider analyticsProvider) {
        return new SessionRepositoryProvider(repositoryProvider, sessionProvider, fileUtilsProvider, httpUtilsProvider, analyticsProvider);
    }

    /**
     * Passes the arguments unchanged and in order to MediaSet360StateManager's constructor.
     */
    public static MediaSet360StateManager newInstance(MediaSet360Manager repository, Product360Manager session, MediaFileManager fileUtils, LoggerUtils httpUtils, VideoProductManager analytics) {
        return new MediaSet360StateManager(repository, session, fileUtils, httpUtils, analytics);
    }

    @Override
    public MediaSet360StateManager get() {
        // Calls each of the five providers once per get(); a provider of the wrong type fails here
        // with a ClassCastException.
        return newInstance((MediaSet360Manager) this.repositoryProvider.get(), (Product360Manager) this.sessionProvider.get(), (MediaFileManager) this.fileUtilsProvider.get(), (LoggerUtils) this.httpUtilsProvider.get(), (VideoProductManager) this.analyticsProvider.get());
    }
}
