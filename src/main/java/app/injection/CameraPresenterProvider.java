/*
 * Builds a CameraPresenterBase by fetching an app.camera.CameraPresenter from the wrapped provider
 * and passing it through CameraModule.providePresenter; the static provide method adds the null
 * check.
 */
package app.injection;

import javax.inject.Provider;

import app.view.contract.CameraPresenterBase;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for {@link CameraPresenterBase} presenter.
 */
public final class CameraPresenterProvider implements Provider {

    /**
     * Must yield an app.camera.CameraPresenter, or get fails with a ClassCastException.
     */
    private final Provider presenterProvider;

    private final CameraModule module;

    public CameraPresenterProvider(final CameraModule module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static CameraPresenterProvider create(final CameraModule module, final Provider presenterProvider) {
        return new CameraPresenterProvider(module, presenterProvider);
    }

    public static CameraPresenterBase provide(final CameraModule module, final app.camera.CameraPresenter presenter) {
        return (CameraPresenterBase) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public CameraPresenterBase get() {
        // The wrapped provider is asked on every call; sharing depends on it.
        return provide(module, (app.camera.CameraPresenter) presenterProvider.get());
    }
}
