/*
 * Hands out the NetworkBinder built by a SessionModule, asking the module each time and rejecting
 * null.
 */
package app.injection;

import javax.inject.Provider;

import app.mediaset2.NetworkBinder;

import dagger.internal.Preconditions;

public final class SessionManagerProvider implements Provider {

    private final SessionModule module;

    public SessionManagerProvider(final SessionModule module) {
        this.module = module;
    }

    public static SessionManagerProvider create(final SessionModule module) {
        return new SessionManagerProvider(module);
    }

    public static NetworkBinder provide(final SessionModule module) {
        // provideSessionManager builds a new NetworkBinder per call, so each request yields its
        // own instance.
        return (NetworkBinder) Preconditions.checkNotNullFromProvides(module.provideSessionManager());
    }

    @Override
    public NetworkBinder get() {
        return provide(module);
    }
}
