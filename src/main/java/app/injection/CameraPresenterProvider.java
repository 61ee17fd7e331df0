package app.injection;

import E9.a_2;

import app.view.contract.CameraPresenterBase;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for {@link CameraPresenterBase} presenter.
 */
public final class CameraPresenterProvider implements a_2 {

    /**
     * Source of the presenter. get casts its value to app.camera.CameraPresenter.
     */
    private final a_2 presenterProvider;

    private final CameraModule module;

    public CameraPresenterProvider(final CameraModule module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static CameraPresenterProvider create(final CameraModule module, final a_2 presenterProvider) {
        return new CameraPresenterProvider(module, presenterProvider);
    }

    /**
     * Same step as get, usable without a provider instance.
     */
    public static CameraPresenterBase provide(final CameraModule module, final app.camera.CameraPresenter presenter) {
        return (CameraPresenterBase) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public CameraPresenterBase get() {
        // presenterProvider is asked on every call. Another type fails this cast.
        return provide(module, (app.camera.CameraPresenter) presenterProvider.get());
    }
}
