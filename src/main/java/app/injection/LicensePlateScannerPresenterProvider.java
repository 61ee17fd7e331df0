package app.injection;

import E9.a_2;

import app.camera.LicensePlateScannerPresenter;

import app.view.contract.LicensePlateScannerPresenterBase;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for {@link LicensePlateScannerPresenterBase} presenter.
 */
public final class LicensePlateScannerPresenterProvider implements a_2 {

    /**
     * Source of the presenter. get casts its value to LicensePlateScannerPresenter.
     */
    private final a_2 presenterProvider;

    private final LicensePlateScannerModule module;

    public LicensePlateScannerPresenterProvider(final LicensePlateScannerModule module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static LicensePlateScannerPresenterProvider create(final LicensePlateScannerModule module, final a_2 presenterProvider) {
        return new LicensePlateScannerPresenterProvider(module, presenterProvider);
    }

    /**
     * Same step as get, usable without a provider instance.
     */
    public static LicensePlateScannerPresenterBase provide(final LicensePlateScannerModule module, final LicensePlateScannerPresenter presenter) {
        return (LicensePlateScannerPresenterBase) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public LicensePlateScannerPresenterBase get() {
        // presenterProvider is asked on every call. A value of another type throws
        // ClassCastException here.
        return provide(module, (LicensePlateScannerPresenter) presenterProvider.get());
    }
}
