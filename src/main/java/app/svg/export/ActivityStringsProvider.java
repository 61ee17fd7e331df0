package app.svg.export;

import E9.a_2;

import android.app.Activity;

public final class ActivityStringsProvider implements a_2<ActivityStrings> {
    private final a_2<?> provider;

    public ActivityStringsProvider(a_2<?> activityProvider) {
        this.provider = activityProvider;
    }

    @Override
    public ActivityStrings get() {
        // Every get() builds a new ActivityStrings. The provider's value is cast to Activity, so
        // any other type throws ClassCastException.
        return ActivityStringsProvider.createStrings((Activity) this.provider.get());
    }

    public static ActivityStringsProvider of(a_2<?> activityProvider) {
        return new ActivityStringsProvider(activityProvider);
    }

    public static ActivityStrings createStrings(Activity activity) {
        return new ActivityStrings(activity);
    }
}
