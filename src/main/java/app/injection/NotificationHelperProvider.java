package app.injection;

import E9.a_2;

import app.svg.export.NotificationHelper;

import d9.b_2;

public final class NotificationHelperProvider implements a_2 {

    /**
     * Needs no other provider. The helper comes from the module alone.
     */
    private final SessionModule module;

    public NotificationHelperProvider(final SessionModule module) {
        this.module = module;
    }

    public static NotificationHelperProvider create(final SessionModule module) {
        return new NotificationHelperProvider(module);
    }

    public static NotificationHelper provide(final SessionModule module) {
        return (NotificationHelper) b_2.c(module.provideNotificationHelper());
    }

    @Override
    public NotificationHelper get() {
        // Each call yields a fresh NotificationHelper, since the module never caches one.
        return provide(module);
    }
}
