/*
 * Builds a LicensePlateScannerPresenterBase by fetching a LicensePlateScannerPresenter from the
 * wrapped provider and passing it through LicensePlateScannerModule.providePresenter. The static
 * provide method adds the null check, so get and direct callers follow the same rule.
 */
package app.injection;

import javax.inject.Provider;

import app.camera.LicensePlateScannerPresenter;

import app.view.contract.LicensePlateScannerPresenterBase;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for {@link LicensePlateScannerPresenterBase} presenter.
 */
public final class LicensePlateScannerPresenterProvider implements Provider {

    /**
     * Must yield a LicensePlateScannerPresenter; any other type fails with a ClassCastException in
     * get.
     */
    private final Provider presenterProvider;

    private final LicensePlateScannerModule module;

    public LicensePlateScannerPresenterProvider(final LicensePlateScannerModule module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static LicensePlateScannerPresenterProvider create(final LicensePlateScannerModule module, final Provider presenterProvider) {
        return new LicensePlateScannerPresenterProvider(module, presenterProvider);
    }

    public static LicensePlateScannerPresenterBase provide(final LicensePlateScannerModule module, final LicensePlateScannerPresenter presenter) {
        return (LicensePlateScannerPresenterBase) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public LicensePlateScannerPresenterBase get() {
        // presenterProvider is asked on every call, so whether the presenter is shared is decided
        // by that provider.
        return provide(module, (LicensePlateScannerPresenter) presenterProvider.get());
    }
}
