/*
 * Builds an ExteriorPresenter by fetching an ExteriorArCameraPresenter from the wrapped provider
 * and passing it through ExteriorArCameraModule.providePresenter. The static provide method adds
 * the null check, so direct callers get the same rule.
 */
package app.injection;

import javax.inject.Provider;

import app.camera.ExteriorArCameraPresenter;

import app.view.contract.ExteriorPresenter;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for
 * {@link ExteriorPresenter} presenter.
 */
public final class ExteriorArCameraPresenterProvider implements Provider {

    /**
     * Must yield an ExteriorArCameraPresenter, or get fails with a ClassCastException.
     */
    private final Provider presenterProvider;

    private final ExteriorArCameraModule module;

    public ExteriorArCameraPresenterProvider(final ExteriorArCameraModule module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ExteriorArCameraPresenterProvider create(final ExteriorArCameraModule module, final Provider presenterProvider) {
        return new ExteriorArCameraPresenterProvider(module, presenterProvider);
    }

    public static ExteriorPresenter provide(final ExteriorArCameraModule module, final ExteriorArCameraPresenter presenter) {
        return (ExteriorPresenter) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public ExteriorPresenter get() {
        // The wrapped provider is asked on every call, so whether the presenter is shared depends
        // on it.
        return provide(module, (ExteriorArCameraPresenter) presenterProvider.get());
    }
}
