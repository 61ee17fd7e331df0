package app.mediaset2;

import app.camera10.ActivityNavigator;
import app.navigation.IntentNavigator;

/**
 * Each get() builds a new handler bound to the ActivityNavigator the provider yields at that
 * moment. handleSessionExpired finishes that activity, so a handler must not outlive it.
 */
public final class SessionExpiredHandlerProvider implements E9.a_2 {
    private final E9.a_2 authManagerProvider;
    private final E9.a_2 settingsNavigatorProvider;
    private final E9.a_2 activityWrapperProvider;

    public SessionExpiredHandlerProvider(E9.a_2 authManagerProvider, E9.a_2 settingsNavigatorProvider, E9.a_2 activityWrapperProvider) {
        this.authManagerProvider = authManagerProvider;
        this.settingsNavigatorProvider = settingsNavigatorProvider;
        this.activityWrapperProvider = activityWrapperProvider;
    }

    public static SessionExpiredHandlerProvider create(E9.a_2 authManagerProvider, E9.a_2 settingsNavigatorProvider, E9.a_2 activityWrapperProvider) {
        return new SessionExpiredHandlerProvider(authManagerProvider, settingsNavigatorProvider, activityWrapperProvider);
    }

    public static SessionExpiredHandler newInstance(LoginManager authManager, IntentNavigator settingsNavigator, ActivityNavigator activityWrapper) {
        return new SessionExpiredHandler(authManager, settingsNavigator, activityWrapper);
    }

    @Override
    public SessionExpiredHandler get() {
        return newInstance((LoginManager) this.authManagerProvider.get(), (IntentNavigator) this.settingsNavigatorProvider.get(), (ActivityNavigator) this.activityWrapperProvider.get());
    }
}
