/*
 * Hands out the MediaSetNavigator built by a Camera360Module, asking the module on every request
 * and rejecting null.
 */
package app.injection;

import javax.inject.Provider;

import app.navigation.MediaSetNavigator;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for the MediaSet view.
 */
public final class MediaSetNavigatorProvider implements Provider {

    private final Camera360Module module;

    public MediaSetNavigatorProvider(final Camera360Module module) {
        this.module = module;
    }

    public static MediaSetNavigatorProvider create(final Camera360Module module) {
        return new MediaSetNavigatorProvider(module);
    }

    public static MediaSetNavigator provide(final Camera360Module module) {
        // provideView constructs on each call, so each request yields a separate navigator tied to
        // ResourceIds.mediaSetContainer.
        return (MediaSetNavigator) Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public MediaSetNavigator get() {
        return provide(module);
    }
}
