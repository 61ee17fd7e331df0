/*
 * Builds a VinScanPresenter by fetching a VinScannerPresenter from the wrapped provider and
 * passing it through VinScannerModule.providePresenter; the static provide method adds the null
 * check.
 */
package app.injection;

import javax.inject.Provider;

import app.camera.VinScannerPresenter;

import app.view.contract.VinScanPresenter;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for {@link VinScanPresenter} presenter.
 */
public final class VinScannerPresenterProvider implements Provider {

    /**
     * Must yield a VinScannerPresenter; any other type fails with a ClassCastException in get.
     */
    private final Provider presenterProvider;

    private final VinScannerModule module;

    public VinScannerPresenterProvider(final VinScannerModule module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static VinScannerPresenterProvider create(final VinScannerModule module, final Provider presenterProvider) {
        return new VinScannerPresenterProvider(module, presenterProvider);
    }

    public static VinScanPresenter provide(final VinScannerModule module, final VinScannerPresenter presenter) {
        return (VinScanPresenter) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public VinScanPresenter get() {
        // presenterProvider is asked on every call, so reuse depends on it.
        return provide(module, (VinScannerPresenter) presenterProvider.get());
    }
}
