package app.injection;

import E9.a_2;

import app.input.IntentUtils;

import d9.b_2;

public final class UiHelperProvider implements a_2 {

    /**
     * Any ActivityModule subclass works, since provideUiHelper is final.
     */
    private final ActivityModule module;

    public UiHelperProvider(final ActivityModule module) {
        this.module = module;
    }

    public static UiHelperProvider create(final ActivityModule module) {
        return new UiHelperProvider(module);
    }

    public static IntentUtils provide(final ActivityModule module) {
        return (IntentUtils) b_2.c(module.provideUiHelper());
    }

    @Override
    public IntentUtils get() {
        // Each call yields a fresh IntentUtils, since the module never caches one.
        return provide(module);
    }
}
