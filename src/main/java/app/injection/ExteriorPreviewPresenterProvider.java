package app.injection;

import E9.a_2;

import app.camera.ExteriorPreviewPresenter;

import app.view.contract.ExteriorPresenterBase;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for {@link ExteriorPresenterBase} presenter.
 */
public final class ExteriorPreviewPresenterProvider implements a_2 {

    /**
     * Source of the presenter. get casts its value to ExteriorPreviewPresenter.
     */
    private final a_2 presenterProvider;

    private final ExteriorPreviewModule module;

    public ExteriorPreviewPresenterProvider(final ExteriorPreviewModule module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ExteriorPreviewPresenterProvider create(final ExteriorPreviewModule module, final a_2 presenterProvider) {
        return new ExteriorPreviewPresenterProvider(module, presenterProvider);
    }

    /**
     * Same step as get, callable with a module and presenter and no provider instance.
     */
    public static ExteriorPresenterBase provide(final ExteriorPreviewModule module, final ExteriorPreviewPresenter presenter) {
        return (ExteriorPresenterBase) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public ExteriorPresenterBase get() {
        // presenterProvider is asked again on every call. A value of another type fails this cast.
        return provide(module, (ExteriorPreviewPresenter) presenterProvider.get());
    }
}
