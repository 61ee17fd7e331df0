package app.injection;

import E9.a_2;

import app.mediaset2.NetworkBinder;

import d9.b_2;

public final class SessionManagerProvider implements a_2 {

    /**
     * Needs no other provider. The binder comes from the module alone.
     */
    private final SessionModule module;

    public SessionManagerProvider(final SessionModule module) {
        this.module = module;
    }

    public static SessionManagerProvider create(final SessionModule module) {
        return new SessionManagerProvider(module);
    }

    public static NetworkBinder provide(final SessionModule module) {
        return (NetworkBinder) b_2.c(module.provideSessionManager());
    }

    @Override
    public NetworkBinder get() {
        // Each call yields a fresh NetworkBinder, since the module never caches one.
        return provide(module);
    }
}
