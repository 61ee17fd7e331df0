package app.injection;

import E9.a_2;

import app.camera.AdvancedFeaturesPresenter;

import app.view.contract.AdvancedFeaturesPresenterBase;

import d9.b_2;

/**
 * {@link a_2} implementation for {@link AdvancedFeaturesPresenterBase} presenter.
 */
public final class AdvancedFeaturesPresenterProvider implements a_2 {

    /**
     * Source of the presenter. get casts its value to AdvancedFeaturesPresenter.
     */
    private final a_2 presenterProvider;

    private final AdvancedFeaturesModule module;

    public AdvancedFeaturesPresenterProvider(final AdvancedFeaturesModule module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The second argument becomes presenterProvider, whatever its parameter name.
     */
    public static AdvancedFeaturesPresenterProvider create(final AdvancedFeaturesModule module, final a_2 moduleProvider) {
        return new AdvancedFeaturesPresenterProvider(module, moduleProvider);
    }

    /**
     * Same step as get, usable without a provider instance.
     */
    public static AdvancedFeaturesPresenterBase provide(final AdvancedFeaturesModule module, final AdvancedFeaturesPresenter presenter) {
        return (AdvancedFeaturesPresenterBase) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public AdvancedFeaturesPresenterBase get() {
        // presenterProvider is asked on every call. A value of another type throws
        // ClassCastException.
        return provide(module, (AdvancedFeaturesPresenter) presenterProvider.get());
    }
}
