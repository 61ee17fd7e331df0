/*
 * Dependency-injection factory that builds a new SessionExpiredHandler on every get() from the
 * auth, navigation and activity providers.
 */
package app.mediaset2;

import app.camera10.ActivityNavigator;
import app.navigation.IntentNavigator;
import javax.inject.Provider;

public final class SessionExpiredHandlerProvider implements Provider {
    private final Provider authManagerProvider;
    private final Provider settingsNavigatorProvider;
    private final Provider activityWrapperProvider;

    /**
     * Providers are only stored here; none of them is called until get().
     */
    public SessionExpiredHandlerProvider(Provider authManagerProvider, Provider settingsNavigatorProvider, Provider activityWrapperProvider) {
        this.authManagerProvider = authManagerProvider;
        this.settingsNavigatorProvider = settingsNavigatorProvider;
        this.activityWrapperProvider = activityWrapperProvider;
    }

    public static SessionExpiredHandlerProvider create(Provider authManagerProvider, Provider settingsNavigatorProvider, Provider activityWrapperProvider) {
        return new SessionExpiredHandlerProvider(authManagerProvider, settingsNavigatorProvider, activityWrapperProvider);
    }

    /**
     * Passes the three arguments straight to SessionExpiredHandler's constructor, which rejects
     * nulls.
     */
    public static SessionExpiredHandler newInstance(LoginManager authManager, IntentNavigator settingsNavigator, ActivityNavigator activityWrapper) {
        return new SessionExpiredHandler(authManager, settingsNavigator, activityWrapper);
    }

    @Override
    public SessionExpiredHandler get() {
        // Calls each provider once per get(); a wrong type from any of them fails with a
        // ClassCastException.
        return newInstance((LoginManager) this.authManagerProvider.get(), (IntentNavigator) this.settingsNavigatorProvider.get(), (ActivityNavigator) this.activityWrapperProvider.get());
    }
}
