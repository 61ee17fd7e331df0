/*
 * Hands out the InstanceNavigator built by a VideoProductDetailModule, asking the module on every
 * request and rejecting null.
 */
package app.injection;

import javax.inject.Provider;

import app.navigation.InstanceNavigator;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for the {@link InstanceNavigator} view.
 */
public final class InstanceNavigatorProvider implements Provider {

    private final VideoProductDetailModule module;

    public InstanceNavigatorProvider(final VideoProductDetailModule module) {
        this.module = module;
    }

    public static InstanceNavigatorProvider create(final VideoProductDetailModule module) {
        return new InstanceNavigatorProvider(module);
    }

    public static InstanceNavigator provide(final VideoProductDetailModule module) {
        // provideView builds a new navigator per call, so two requests made through this provider
        // get two navigators on the same container id.
        return (InstanceNavigator) Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public InstanceNavigator get() {
        return provide(module);
    }
}
