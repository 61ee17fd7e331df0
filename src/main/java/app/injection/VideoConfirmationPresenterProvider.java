/*
 * Builds a VideoCameraConfirmationPresenter by fetching a VideoConfirmationPresenter from the
 * wrapped provider and passing it through VideoConfirmationModule.providePresenter. The static
 * provide method adds the null check, so get and direct callers follow the same rule.
 */
package app.injection;

import javax.inject.Provider;

import app.camera.VideoConfirmationPresenter;

import app.view.contract.VideoCameraConfirmationPresenter;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for
 * {@link VideoConfirmationPresenter} presenter.
 */
public final class VideoConfirmationPresenterProvider implements Provider {

    /**
     * Must yield a VideoConfirmationPresenter; any other type fails with a ClassCastException in
     * get.
     */
    private final Provider presenterProvider;

    private final VideoConfirmationModule module;

    public VideoConfirmationPresenterProvider(final VideoConfirmationModule module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static VideoConfirmationPresenterProvider create(final VideoConfirmationModule module, final Provider presenterProvider) {
        return new VideoConfirmationPresenterProvider(module, presenterProvider);
    }

    public static VideoCameraConfirmationPresenter provide(final VideoConfirmationModule module, final VideoConfirmationPresenter presenter) {
        return (VideoCameraConfirmationPresenter) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public VideoCameraConfirmationPresenter get() {
        // presenterProvider is asked on every call, so whether the presenter is shared depends on
        // that provider.
        return provide(module, (VideoConfirmationPresenter) presenterProvider.get());
    }
}
