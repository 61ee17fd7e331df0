package app.injection;

import E9.a_2;

import app.camera.PictureConfirmationPresenter;

import app.view.contract.ConfirmationPresenter;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for {@link ConfirmationPresenter} presenter.
 */
public final class PictureConfirmationPresenterProvider implements a_2 {

    private final a_2 presenterProvider;

    private final PictureConfirmationModule module;

    public PictureConfirmationPresenterProvider(final PictureConfirmationModule module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static PictureConfirmationPresenterProvider create(final PictureConfirmationModule module, final a_2 presenterProvider) {
        return new PictureConfirmationPresenterProvider(module, presenterProvider);
    }

    /**
     * Same step as get, usable without a provider instance.
     */
    public static ConfirmationPresenter provide(final PictureConfirmationModule module, final PictureConfirmationPresenter presenter) {
        return (ConfirmationPresenter) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public ConfirmationPresenter get() {
        // presenterProvider is asked on every call. A value of another type throws
        // ClassCastException here.
        return provide(module, (PictureConfirmationPresenter) presenterProvider.get());
    }
}
