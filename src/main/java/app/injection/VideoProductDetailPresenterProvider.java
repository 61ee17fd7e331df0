package app.injection;

import E9.a_2;

import app.camera.VideoProductDetailPresenter;

import app.view.contract.VideoProductPresenter;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for {@link VideoProductPresenter} presenter.
 */
public final class VideoProductDetailPresenterProvider implements a_2 {

    /**
     * Source of the presenter. get casts its value to VideoProductDetailPresenter.
     */
    private final a_2 presenterProvider;

    private final VideoProductDetailModule module;

    public VideoProductDetailPresenterProvider(final VideoProductDetailModule module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static VideoProductDetailPresenterProvider create(final VideoProductDetailModule module, final a_2 presenterProvider) {
        return new VideoProductDetailPresenterProvider(module, presenterProvider);
    }

    /**
     * Same step as get, usable with a module and presenter and no provider instance.
     */
    public static VideoProductPresenter provide(final VideoProductDetailModule module, final VideoProductDetailPresenter presenter) {
        return (VideoProductPresenter) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public VideoProductPresenter get() {
        // presenterProvider is asked on every call. A value of another type throws
        // ClassCastException here.
        return provide(module, (VideoProductDetailPresenter) presenterProvider.get());
    }
}
