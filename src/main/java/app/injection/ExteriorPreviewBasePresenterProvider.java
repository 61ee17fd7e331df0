/*
 * Builds an ExteriorPreviewPresenterBase by fetching an ExteriorPreviewPresenter3 from the wrapped
 * provider and passing it through ExteriorPreviewBaseModule.providePresenter. The static provide
 * method adds the null check, so get and direct callers share one rule.
 */
package app.injection;

import javax.inject.Provider;

import app.camera.ExteriorPreviewPresenter3;

import app.view.contract.ExteriorPreviewPresenterBase;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for {@link ExteriorPreviewPresenterBase} presenter.
 */
public final class ExteriorPreviewBasePresenterProvider implements Provider {

    /**
     * Must yield an ExteriorPreviewPresenter3; any other type fails with a ClassCastException in
     * get.
     */
    private final Provider presenterProvider;

    private final ExteriorPreviewBaseModule module;

    public ExteriorPreviewBasePresenterProvider(final ExteriorPreviewBaseModule module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ExteriorPreviewBasePresenterProvider create(final ExteriorPreviewBaseModule module, final Provider presenterProvider) {
        return new ExteriorPreviewBasePresenterProvider(module, presenterProvider);
    }

    public static ExteriorPreviewPresenterBase provide(final ExteriorPreviewBaseModule module, final ExteriorPreviewPresenter3 presenter) {
        return (ExteriorPreviewPresenterBase) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public ExteriorPreviewPresenterBase get() {
        // presenterProvider is asked on every call, so sharing of the presenter is up to that
        // provider.
        return provide(module, (ExteriorPreviewPresenter3) presenterProvider.get());
    }
}
