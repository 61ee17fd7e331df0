/*
 * Builds a ProductsBasePresenter by fetching a PhotoEditPresenter from the wrapped provider and
 * passing it through PhotoEditModule.providePresenter; the static provide method adds the null
 * check.
 */
package app.injection;

import javax.inject.Provider;

import app.camera.PhotoEditPresenter;

import app.view.contract.ProductsBasePresenter;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for {@link ProductsBasePresenter} presenter.
 */
public final class PhotoEditPresenterProvider implements Provider {

    /**
     * Must yield a PhotoEditPresenter; any other type fails with a ClassCastException in get.
     */
    private final Provider presenterProvider;

    private final PhotoEditModule module;

    public PhotoEditPresenterProvider(final PhotoEditModule module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static PhotoEditPresenterProvider create(final PhotoEditModule module, final Provider presenterProvider) {
        return new PhotoEditPresenterProvider(module, presenterProvider);
    }

    public static ProductsBasePresenter provide(final PhotoEditModule module, final PhotoEditPresenter presenter) {
        return (ProductsBasePresenter) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public ProductsBasePresenter get() {
        // Asks presenterProvider on every call; reuse depends on it.
        return provide(module, (PhotoEditPresenter) presenterProvider.get());
    }
}
