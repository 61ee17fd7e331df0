package app.injection;

import javax.inject.Provider;

import app.navigation.TabFragmentSwitcher;

import dagger.internal.Preconditions;

public final class DialogBuilderProvider implements Provider {

    /**
     * Needs no other provider. The switcher comes from the module alone.
     */
    private final TabNavigationModule module;

    public DialogBuilderProvider(final TabNavigationModule module) {
        this.module = module;
    }

    public static DialogBuilderProvider create(final TabNavigationModule module) {
        return new DialogBuilderProvider(module);
    }

    public static TabFragmentSwitcher provide(final TabNavigationModule module) {
        return (TabFragmentSwitcher) Preconditions.checkNotNullFromProvides(module.provideDialogBuilder());
    }

    @Override
    public TabFragmentSwitcher get() {
        // Each call yields a fresh TabFragmentSwitcher, since provideDialogBuilder always
        // constructs one.
        return provide(module);
    }
}
