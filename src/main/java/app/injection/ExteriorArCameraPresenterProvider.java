package app.injection;

import E9.a_2;

import app.camera.ExteriorArCameraPresenter;

import app.view.contract.ExteriorPresenter;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for
 * {@link ExteriorPresenter} presenter.
 */
public final class ExteriorArCameraPresenterProvider implements a_2 {

    /**
     * Source of the presenter. get casts its value to ExteriorArCameraPresenter.
     */
    private final a_2 presenterProvider;

    private final ExteriorArCameraModule module;

    public ExteriorArCameraPresenterProvider(final ExteriorArCameraModule module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ExteriorArCameraPresenterProvider create(final ExteriorArCameraModule module, final a_2 presenterProvider) {
        return new ExteriorArCameraPresenterProvider(module, presenterProvider);
    }

    /**
     * Same step as get, usable with a module and presenter and no provider instance.
     */
    public static ExteriorPresenter provide(final ExteriorArCameraModule module, final ExteriorArCameraPresenter presenter) {
        return (ExteriorPresenter) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public ExteriorPresenter get() {
        // presenterProvider is asked on every call. A value of another type throws
        // ClassCastException here.
        return provide(module, (ExteriorArCameraPresenter) presenterProvider.get());
    }
}
