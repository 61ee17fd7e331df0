package app.injection;

import E9.a_2;

import app.navigation.MediaSetNavigator;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for the MediaSet view.
 */
public final class MediaSetNavigatorProvider implements a_2 {

    /**
     * Needs no other provider. The navigator comes from the module alone.
     */
    private final Camera360Module module;

    public MediaSetNavigatorProvider(final Camera360Module module) {
        this.module = module;
    }

    public static MediaSetNavigatorProvider create(final Camera360Module module) {
        return new MediaSetNavigatorProvider(module);
    }

    public static MediaSetNavigator provide(final Camera360Module module) {
        return (MediaSetNavigator) b_2.c(module.provideView());
    }

    @Override
    public MediaSetNavigator get() {
        // Each call yields a fresh navigator, since provideView always constructs one.
        return provide(module);
    }
}
