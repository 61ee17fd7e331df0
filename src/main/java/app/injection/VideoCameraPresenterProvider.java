package app.injection;

import E9.a_2;

import app.camera.VideoCameraPresenter;

import app.view.contract.VideoCameraPresenterBase;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for {@link VideoCameraPresenterBase} presenter.
 */
public final class VideoCameraPresenterProvider implements a_2 {

    /**
     * Source of the presenter. get casts its value to VideoCameraPresenter.
     */
    private final a_2 presenterProvider;

    private final VideoCameraModule module;

    public VideoCameraPresenterProvider(final VideoCameraModule module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static VideoCameraPresenterProvider create(final VideoCameraModule module, final a_2 presenterProvider) {
        return new VideoCameraPresenterProvider(module, presenterProvider);
    }

    /**
     * Same step as get, usable without a provider instance.
     */
    public static VideoCameraPresenterBase provide(final VideoCameraModule module, final VideoCameraPresenter presenter) {
        return (VideoCameraPresenterBase) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public VideoCameraPresenterBase get() {
        // presenterProvider is asked on every call. Another type fails this cast.
        return provide(module, (VideoCameraPresenter) presenterProvider.get());
    }
}
