/*
 * Hands out a NotificationHelper from a SessionModule, asking the module each time and rejecting
 * null.
 */
package app.injection;

import javax.inject.Provider;

import app.svg.export.NotificationHelper;

import dagger.internal.Preconditions;

public final class NotificationHelperProvider implements Provider {

    private final SessionModule module;

    public NotificationHelperProvider(final SessionModule module) {
        this.module = module;
    }

    public static NotificationHelperProvider create(final SessionModule module) {
        return new NotificationHelperProvider(module);
    }

    public static NotificationHelper provide(final SessionModule module) {
        // provideNotificationHelper builds a new helper around the activity on each call, so
        // instances are not shared through here.
        return (NotificationHelper) Preconditions.checkNotNullFromProvides(module.provideNotificationHelper());
    }

    @Override
    public NotificationHelper get() {
        return provide(module);
    }
}
