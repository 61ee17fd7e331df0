/*
 * Hands out the TabFragmentSwitcher built by a TabNavigationModule, asking the module on every
 * request and rejecting null.
 */
package app.injection;

import javax.inject.Provider;

import app.navigation.TabFragmentSwitcher;

import dagger.internal.Preconditions;

public final class TabFragmentSwitcherProvider implements Provider {

    private final TabNavigationModule module;

    public TabFragmentSwitcherProvider(final TabNavigationModule module) {
        this.module = module;
    }

    public static TabFragmentSwitcherProvider create(final TabNavigationModule module) {
        return new TabFragmentSwitcherProvider(module);
    }

    public static TabFragmentSwitcher provide(final TabNavigationModule module) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null; the
        // cast narrows the Object it returns.
        return (TabFragmentSwitcher) Preconditions.checkNotNullFromProvides(module.provideTabFragmentSwitcher());
    }

    @Override
    public TabFragmentSwitcher get() {
        // Each call yields a fresh TabFragmentSwitcher, since provideTabFragmentSwitcher always
        // constructs one.
        return provide(module);
    }
}
