package app.injection;

import E9.a_2;

import app.camera.VinScannerPresenter;

import app.view.contract.VinScanPresenter;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for {@link VinScanPresenter} presenter.
 */
public final class VinScannerPresenterProvider implements a_2 {

    /**
     * Source of the presenter. get casts its value to VinScannerPresenter.
     */
    private final a_2 presenterProvider;

    private final VinScannerModule module;

    public VinScannerPresenterProvider(final VinScannerModule module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static VinScannerPresenterProvider create(final VinScannerModule module, final a_2 presenterProvider) {
        return new VinScannerPresenterProvider(module, presenterProvider);
    }

    /**
     * Same step as get, usable without a provider instance.
     */
    public static VinScanPresenter provide(final VinScannerModule module, final VinScannerPresenter presenter) {
        return (VinScanPresenter) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public VinScanPresenter get() {
        // presenterProvider is asked on every call. Another type fails this cast.
        return provide(module, (VinScannerPresenter) presenterProvider.get());
    }
}
