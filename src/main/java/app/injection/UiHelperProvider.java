package app.injection;

import javax.inject.Provider;

import app.input.IntentUtils;

import dagger.internal.Preconditions;

/**
 * Hands out IntentUtils from the given ActivityModule, asking the module each time and rejecting
 * null.
 */
public final class UiHelperProvider implements Provider {

    private final ActivityModule module;

    public UiHelperProvider(final ActivityModule module) {
        this.module = module;
    }

    public static UiHelperProvider create(final ActivityModule module) {
        return new UiHelperProvider(module);
    }

    public static IntentUtils provide(final ActivityModule module) {
        // provideUiHelper builds a new IntentUtils around the activity on each call, so requests
        // do not share one.
        return (IntentUtils) Preconditions.checkNotNullFromProvides(module.provideUiHelper());
    }

    @Override
    public IntentUtils get() {
        return provide(module);
    }
}
