/*
 * Provider that builds a new ActivityNavigator on each get() from whatever Activity the wrapped
 * provider yields at that moment; the static helpers run the same construction without a provider
 * instance.
 */
package app.camera10;

import javax.inject.Provider;

import android.app.Activity;

public final class ActivityNavigatorFactory implements Provider {
    private final Provider activityProvider;

    public ActivityNavigatorFactory(Provider activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static ActivityNavigatorFactory create(Provider activityProvider) {
        return new ActivityNavigatorFactory(activityProvider);
    }

    public static ActivityNavigator createNavigator(Activity activity) {
        return new ActivityNavigator(activity);
    }

    @Override
    public ActivityNavigator get() {
        return createNavigator((Activity) this.activityProvider.get());
    }
}
