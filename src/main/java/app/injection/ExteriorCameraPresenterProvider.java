package app.injection;

import E9.a_2;

import app.camera.ExteriorCameraPresenter;

import app.view.contract.ExteriorCameraPresenterBase;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for the {@link ExteriorCameraPresenterBase} presenter.
 */
public final class ExteriorCameraPresenterProvider implements a_2 {

    /**
     * Source of the presenter. get casts its value to ExteriorCameraPresenter.
     */
    private final a_2 presenterProvider;

    private final ExteriorCameraModule module;

    public ExteriorCameraPresenterProvider(final ExteriorCameraModule module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ExteriorCameraPresenterProvider create(final ExteriorCameraModule module, final a_2 presenterProvider) {
        return new ExteriorCameraPresenterProvider(module, presenterProvider);
    }

    /**
     * Same step as get, usable with a module and presenter and no provider instance.
     */
    public static ExteriorCameraPresenterBase provide(final ExteriorCameraModule module, final ExteriorCameraPresenter presenter) {
        return (ExteriorCameraPresenterBase) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public ExteriorCameraPresenterBase get() {
        // presenterProvider is asked on every call. A value of another type throws
        // ClassCastException here.
        return provide(module, (ExteriorCameraPresenter) presenterProvider.get());
    }
}
