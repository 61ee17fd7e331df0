package app.injection;

import E9.a_2;

import app.camera.PhotoEditPresenter;

import app.view.contract.ProductsBasePresenter;

import d9.b_2;

/**
 * {@link a_2} implementation for {@link ProductsBasePresenter} presenter.
 */
public final class PhotoEditPresenterProvider implements a_2 {

    /**
     * Source of the presenter. get casts its value to PhotoEditPresenter.
     */
    private final a_2 presenterProvider;

    private final PhotoEditModule module;

    public PhotoEditPresenterProvider(final PhotoEditModule module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static PhotoEditPresenterProvider create(final PhotoEditModule module, final a_2 presenterProvider) {
        return new PhotoEditPresenterProvider(module, presenterProvider);
    }

    /**
     * Same step as get, usable without a provider instance.
     */
    public static ProductsBasePresenter provide(final PhotoEditModule module, final PhotoEditPresenter presenter) {
        return (ProductsBasePresenter) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public ProductsBasePresenter get() {
        // presenterProvider is asked on every call. Another type fails this cast.
        return provide(module, (PhotoEditPresenter) presenterProvider.get());
    }
}
