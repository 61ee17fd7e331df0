/*
 * Builds an AdvancedFeaturesPresenterBase by fetching a concrete presenter from the wrapped
 * provider and passing it through AdvancedFeaturesModule.providePresenter. The static provide
 * method holds the module call and the null check, so get and any direct caller take the same
 * path.
 */
package app.injection;

import javax.inject.Provider;

import app.camera.AdvancedFeaturesPresenter;

import app.view.contract.AdvancedFeaturesPresenterBase;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for {@link AdvancedFeaturesPresenterBase} presenter.
 */
public final class AdvancedFeaturesPresenterProvider implements Provider {

    /**
     * Must yield an AdvancedFeaturesPresenter; any other type fails with a ClassCastException in
     * get.
     */
    private final Provider presenterProvider;

    private final AdvancedFeaturesModule module;

    public AdvancedFeaturesPresenterProvider(final AdvancedFeaturesModule module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static AdvancedFeaturesPresenterProvider create(final AdvancedFeaturesModule module, final Provider moduleProvider) {
        // The second argument is stored as presenterProvider, the source of concrete presenters.
        return new AdvancedFeaturesPresenterProvider(module, moduleProvider);
    }

    public static AdvancedFeaturesPresenterBase provide(final AdvancedFeaturesModule module, final AdvancedFeaturesPresenter presenter) {
        return (AdvancedFeaturesPresenterBase) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public AdvancedFeaturesPresenterBase get() {
        // presenterProvider is asked on every call, so whether callers share one presenter is up
        // to that provider.
        return provide(module, (AdvancedFeaturesPresenter) presenterProvider.get());
    }
}
