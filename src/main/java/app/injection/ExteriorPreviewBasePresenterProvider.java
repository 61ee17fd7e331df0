package app.injection;

import E9.a_2;

import app.camera.ExteriorPreviewPresenter3;

import app.view.contract.ExteriorPreviewPresenterBase;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for {@link ExteriorPreviewPresenterBase} presenter.
 */
public final class ExteriorPreviewBasePresenterProvider implements a_2 {

    /**
     * Source of the presenter. get casts its value to ExteriorPreviewPresenter3.
     */
    private final a_2 presenterProvider;

    private final ExteriorPreviewBaseModule module;

    public ExteriorPreviewBasePresenterProvider(final ExteriorPreviewBaseModule module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ExteriorPreviewBasePresenterProvider create(final ExteriorPreviewBaseModule module, final a_2 presenterProvider) {
        return new ExteriorPreviewBasePresenterProvider(module, presenterProvider);
    }

    /**
     * Same step as get, usable with a module and presenter and no provider instance.
     */
    public static ExteriorPreviewPresenterBase provide(final ExteriorPreviewBaseModule module, final ExteriorPreviewPresenter3 presenter) {
        return (ExteriorPreviewPresenterBase) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public ExteriorPreviewPresenterBase get() {
        // presenterProvider is asked on every call. A value of another type throws
        // ClassCastException here.
        return provide(module, (ExteriorPreviewPresenter3) presenterProvider.get());
    }
}
