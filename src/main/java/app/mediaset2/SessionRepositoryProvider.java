package app.mediaset2;

import app.camera360.MediaSet360Manager;
import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.video.VideoProductManager;

/**
 * Each get() returns a new MediaSet360StateManager. Nothing is shared between calls.
 */
public final class SessionRepositoryProvider implements E9.a_2 {
    private final E9.a_2 repositoryProvider;
    private final E9.a_2 sessionProvider;
    private final E9.a_2 fileUtilsProvider;
    private final E9.a_2 httpUtilsProvider;
    private final E9.a_2 analyticsProvider;

    public SessionRepositoryProvider(E9.a_2 repositoryProvider, E9.a_2 sessionProvider, E9.a_2 fileUtilsProvider, E9.a_2 httpUtilsProvider, E9.a_2 analyticsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.httpUtilsProvider = httpUtilsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static SessionRepositoryProvider create(E9.a_2 repositoryProvider, E9.a_2 sessionProvider, E9.a_2 fileUtilsProvider, E9.a_2 httpUtilsProvider, E9.a_2 analyticsProvider) {
        return new SessionRepositoryProvider(repositoryProvider, sessionProvider, fileUtilsProvider, httpUtilsProvider, analyticsProvider);
    }

    public static MediaSet360StateManager newInstance(MediaSet360Manager repository, Product360Manager session, MediaFileManager fileUtils, LoggerUtils httpUtils, VideoProductManager analytics) {
        return new MediaSet360StateManager(repository, session, fileUtils, httpUtils, analytics);
    }

    @Override
    public MediaSet360StateManager get() {
        // The parameter names don't match the types. repository is the MediaSet360Manager, session
        // the Product360Manager, httpUtils the LoggerUtils and analytics the VideoProductManager.
        // The casts go by position, so reordering either list can fail at runtime with a
        // ClassCastException.
        return newInstance((MediaSet360Manager) this.repositoryProvider.get(), (Product360Manager) this.sessionProvider.get(), (MediaFileManager) this.fileUtilsProvider.get(), (LoggerUtils) this.httpUtilsProvider.get(), (VideoProductManager) this.analyticsProvider.get());
    }
}
