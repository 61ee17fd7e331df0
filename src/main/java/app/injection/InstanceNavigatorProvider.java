package app.injection;

import E9.a_2;

import app.navigation.InstanceNavigator;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for the {@link InstanceNavigator} view.
 */
public final class InstanceNavigatorProvider implements a_2 {

    /**
     * Needs no other provider. The navigator comes from the module alone.
     */
    private final VideoProductDetailModule module;

    public InstanceNavigatorProvider(final VideoProductDetailModule module) {
        this.module = module;
    }

    public static InstanceNavigatorProvider create(final VideoProductDetailModule module) {
        return new InstanceNavigatorProvider(module);
    }

    public static InstanceNavigator provide(final VideoProductDetailModule module) {
        return (InstanceNavigator) b_2.c(module.provideView());
    }

    @Override
    public InstanceNavigator get() {
        // Each call yields a fresh InstanceNavigator, since provideView always constructs one.
        return provide(module);
    }
}
