/*
 * Builds a ConfirmationPresenter by fetching a PictureConfirmationPresenter from the wrapped
 * provider and passing it through PictureConfirmationModule.providePresenter. The static provide
 * method adds the null check, so get and direct callers share one rule.
 */
package app.injection;

import javax.inject.Provider;

import app.camera.PictureConfirmationPresenter;

import app.view.contract.ConfirmationPresenter;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for {@link ConfirmationPresenter} presenter.
 */
public final class PictureConfirmationPresenterProvider implements Provider {

    /**
     * Must yield a PictureConfirmationPresenter; any other type fails with a ClassCastException in
     * get.
     */
    private final Provider presenterProvider;

    private final PictureConfirmationModule module;

    public PictureConfirmationPresenterProvider(final PictureConfirmationModule module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static PictureConfirmationPresenterProvider create(final PictureConfirmationModule module, final Provider presenterProvider) {
        return new PictureConfirmationPresenterProvider(module, presenterProvider);
    }

    public static ConfirmationPresenter provide(final PictureConfirmationModule module, final PictureConfirmationPresenter presenter) {
        return (ConfirmationPresenter) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public ConfirmationPresenter get() {
        // presenterProvider is asked on every call, so sharing of the presenter is up to that
        // provider.
        return provide(module, (PictureConfirmationPresenter) presenterProvider.get());
    }
}
