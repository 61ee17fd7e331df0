/*
 * Builds an ExteriorPresenterBase by fetching an ExteriorPreviewPresenter from the wrapped
 * provider and passing it through ExteriorPreviewModule.providePresenter. The static provide
 * method adds the null check.
 */
package app.injection;

import javax.inject.Provider;

import app.camera.ExteriorPreviewPresenter;

import app.view.contract.ExteriorPresenterBase;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for {@link ExteriorPresenterBase} presenter.
 */
public final class ExteriorPreviewPresenterProvider implements Provider {

    /**
     * Must yield an ExteriorPreviewPresenter; any other type fails with a ClassCastException in
     * get.
     */
    private final Provider presenterProvider;

    private final ExteriorPreviewModule module;

    public ExteriorPreviewPresenterProvider(final ExteriorPreviewModule module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ExteriorPreviewPresenterProvider create(final ExteriorPreviewModule module, final Provider presenterProvider) {
        return new ExteriorPreviewPresenterProvider(module, presenterProvider);
    }

    public static ExteriorPresenterBase provide(final ExteriorPreviewModule module, final ExteriorPreviewPresenter presenter) {
        return (ExteriorPresenterBase) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public ExteriorPresenterBase get() {
        // The wrapped provider is asked on every call, so sharing depends on it.
        return provide(module, (ExteriorPreviewPresenter) presenterProvider.get());
    }
}
