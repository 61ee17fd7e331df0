package app.injection;

import E9.a_2;

import app.camera.VideoConfirmationPresenter;

import app.view.contract.VideoCameraConfirmationPresenter;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for
 * {@link VideoConfirmationPresenter} presenter.
 */
public final class VideoConfirmationPresenterProvider implements a_2 {

    /**
     * Source of the presenter. get casts its value to VideoConfirmationPresenter.
     */
    private final a_2 presenterProvider;

    private final VideoConfirmationModule module;

    public VideoConfirmationPresenterProvider(final VideoConfirmationModule module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static VideoConfirmationPresenterProvider create(final VideoConfirmationModule module, final a_2 presenterProvider) {
        return new VideoConfirmationPresenterProvider(module, presenterProvider);
    }

    /**
     * Same step as get, usable with a module and presenter and no provider instance.
     */
    public static VideoCameraConfirmationPresenter provide(final VideoConfirmationModule module, final VideoConfirmationPresenter presenter) {
        return (VideoCameraConfirmationPresenter) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public VideoCameraConfirmationPresenter get() {
        // presenterProvider is asked on every call. A value of another type throws
        // ClassCastException here.
        return provide(module, (VideoConfirmationPresenter) presenterProvider.get());
    }
}
