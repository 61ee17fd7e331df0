package app.injection;

import E9.a_2;

import app.camera.ExteriorPreviewPresenter2;

import app.view.contract.ImagePresenter;

import d9.b_2;

/**
 * {@link a_2} implementation for {@link ImagePresenter} presenter.
 */
public final class ImagePresenterProvider implements a_2 {

    /**
     * Source of the presenter. get casts its value to ExteriorPreviewPresenter2.
     */
    private final a_2 presenterProvider;

    private final ImagePresenterModule module;

    public ImagePresenterProvider(final ImagePresenterModule module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ImagePresenterProvider create(final ImagePresenterModule module, final a_2 presenterProvider) {
        return new ImagePresenterProvider(module, presenterProvider);
    }

    /**
     * Same step as get, usable without a provider instance.
     */
    public static ImagePresenter provide(final ImagePresenterModule module, final ExteriorPreviewPresenter2 presenter) {
        return (ImagePresenter) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public ImagePresenter get() {
        // presenterProvider is asked on every call. Another type fails this cast.
        return provide(module, (ExteriorPreviewPresenter2) presenterProvider.get());
    }
}
