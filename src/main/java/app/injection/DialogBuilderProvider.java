package app.injection;

import E9.a_2;

import app.navigation.TabFragmentSwitcher;

import d9.b_2;

public final class DialogBuilderProvider implements a_2 {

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
        return (TabFragmentSwitcher) b_2.c(module.provideDialogBuilder());
    }

    @Override
    public TabFragmentSwitcher get() {
        // Each call yields a fresh TabFragmentSwitcher, since provideDialogBuilder always
        // constructs one.
        return provide(module);
    }
}
