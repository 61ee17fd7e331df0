/*
 * Builds an ImagePresenter by fetching an ExteriorPreviewPresenter2 from the wrapped provider and
 * passing it through ImagePresenterModule.providePresenter; the static provide method adds the
 * null check.
 */
package app.injection;

import javax.inject.Provider;

import app.camera.ExteriorPreviewPresenter2;

import app.view.contract.ImagePresenter;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for {@link ImagePresenter} presenter.
 */
public final class ImagePresenterProvider implements Provider {

    /**
     * Must yield an ExteriorPreviewPresenter2; any other type fails with a ClassCastException in
     * get.
     */
    private final Provider presenterProvider;

    private final ImagePresenterModule module;

    public ImagePresenterProvider(final ImagePresenterModule module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ImagePresenterProvider create(final ImagePresenterModule module, final Provider presenterProvider) {
        return new ImagePresenterProvider(module, presenterProvider);
    }

    public static ImagePresenter provide(final ImagePresenterModule module, final ExteriorPreviewPresenter2 presenter) {
        return (ImagePresenter) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public ImagePresenter get() {
        // Asks presenterProvider on every call; reuse depends on it.
        return provide(module, (ExteriorPreviewPresenter2) presenterProvider.get());
    }
}
