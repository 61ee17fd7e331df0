/*
 * Builds a VideoProductPresenter by fetching a VideoProductDetailPresenter from the wrapped
 * provider and passing it through VideoProductDetailModule.providePresenter. The static provide
 * method adds the null check, so get and direct callers take the same path.
 */
package app.injection;

import javax.inject.Provider;

import app.camera.VideoProductDetailPresenter;

import app.view.contract.VideoProductPresenter;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for {@link VideoProductPresenter} presenter.
 */
public final class VideoProductDetailPresenterProvider implements Provider {

    /**
     * Must yield a VideoProductDetailPresenter; any other type fails with a ClassCastException in
     * get.
     */
    private final Provider presenterProvider;

    private final VideoProductDetailModule module;

    public VideoProductDetailPresenterProvider(final VideoProductDetailModule module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static VideoProductDetailPresenterProvider create(final VideoProductDetailModule module, final Provider presenterProvider) {
        return new VideoProductDetailPresenterProvider(module, presenterProvider);
    }

    public static VideoProductPresenter provide(final VideoProductDetailModule module, final VideoProductDetailPresenter presenter) {
        return (VideoProductPresenter) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public VideoProductPresenter get() {
        // presenterProvider is asked on every call, so reuse of the presenter is decided by that
        // provider.
        return provide(module, (VideoProductDetailPresenter) presenterProvider.get());
    }
}
