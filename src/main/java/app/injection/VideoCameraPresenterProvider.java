/*
 * Builds a VideoCameraPresenterBase by fetching a VideoCameraPresenter from the wrapped provider
 * and passing it through VideoCameraModule.providePresenter. The static provide method adds the
 * null check, so get and direct callers share it.
 */
package app.injection;

import javax.inject.Provider;

import app.camera.VideoCameraPresenter;

import app.view.contract.VideoCameraPresenterBase;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for {@link VideoCameraPresenterBase} presenter.
 */
public final class VideoCameraPresenterProvider implements Provider {

    /**
     * Must yield a VideoCameraPresenter; any other type fails with a ClassCastException in get.
     */
    private final Provider presenterProvider;

    private final VideoCameraModule module;

    public VideoCameraPresenterProvider(final VideoCameraModule module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static VideoCameraPresenterProvider create(final VideoCameraModule module, final Provider presenterProvider) {
        return new VideoCameraPresenterProvider(module, presenterProvider);
    }

    public static VideoCameraPresenterBase provide(final VideoCameraModule module, final VideoCameraPresenter presenter) {
        return (VideoCameraPresenterBase) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public VideoCameraPresenterBase get() {
        // presenterProvider is asked on every call; reuse depends on it.
        return provide(module, (VideoCameraPresenter) presenterProvider.get());
    }
}
