/*
 * Supplies ActivityStrings to dependency injection: each get() takes an Activity from the wrapped
 * provider and builds a new ActivityStrings around it.
 */
package app.svg.export;

import javax.inject.Provider;

import android.app.Activity;

public final class ActivityStringsProvider implements Provider<ActivityStrings> {
    private final Provider<?> provider;

    public ActivityStringsProvider(Provider<?> activityProvider) {
        this.provider = activityProvider;
    }

    @Override
    public ActivityStrings get() {
        // The cast throws ClassCastException if the wrapped provider returns anything other than
        // an Activity.
        return ActivityStringsProvider.createStrings((Activity) this.provider.get());
    }

    public static ActivityStringsProvider of(Provider<?> activityProvider) {
        return new ActivityStringsProvider(activityProvider);
    }

    public static ActivityStrings createStrings(Activity activity) {
        return new ActivityStrings(activity);
    }
}
