/*
 * Builds an ExteriorCameraPresenterBase by fetching an ExteriorCameraPresenter from the wrapped
 * provider and passing it through ExteriorCameraModule.providePresenter. The static provide method
 * adds the null check used by get and by direct callers.
 */
package app.injection;

import javax.inject.Provider;

import app.camera.ExteriorCameraPresenter;

import app.view.contract.ExteriorCameraPresenterBase;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for the {@link ExteriorCameraPresenterBase} presenter.
 */
public final class ExteriorCameraPresenterProvider implements Provider {

    /**
     * Must yield an ExteriorCameraPresenter; anything else fails with a ClassCastException in get.
     */
    private final Provider presenterProvider;

    private final ExteriorCameraModule module;

    public ExteriorCameraPresenterProvider(final ExteriorCameraModule module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ExteriorCameraPresenterProvider create(final ExteriorCameraModule module, final Provider presenterProvider) {
        return new ExteriorCameraPresenterProvider(module, presenterProvider);
    }

    public static ExteriorCameraPresenterBase provide(final ExteriorCameraModule module, final ExteriorCameraPresenter presenter) {
        return (ExteriorCameraPresenterBase) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public ExteriorCameraPresenterBase get() {
        // The wrapped provider is asked on every call; reuse depends on it.
        return provide(module, (ExteriorCameraPresenter) presenterProvider.get());
    }
}
