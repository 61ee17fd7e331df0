/*
 * Builds a Camera360RouterBase by fetching a Camera360Router from the wrapped provider and passing
 * it through Camera360Module.providePresenter, with a null check in the static provide method.
 */
package app.injection;

import javax.inject.Provider;

import app.camera.Camera360Router;

import app.view.contract.Camera360RouterBase;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for {@link Camera360RouterBase} presenter.
 */
public final class Camera360RouterProvider implements Provider {

    /**
     * Must yield a Camera360Router; any other type fails with a ClassCastException in get.
     */
    private final Provider presenterProvider;

    private final Camera360Module module;

    public Camera360RouterProvider(final Camera360Module module, final Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static Camera360RouterProvider create(final Camera360Module module, final Provider presenterProvider) {
        return new Camera360RouterProvider(module, presenterProvider);
    }

    public static Camera360RouterBase provide(final Camera360Module module, final Camera360Router presenter) {
        return (Camera360RouterBase) Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }

    @Override
    public Camera360RouterBase get() {
        // presenterProvider is asked on every call, so whether the router is shared is up to that
        // provider.
        return provide(module, (Camera360Router) presenterProvider.get());
    }
}
