package app.injection;

import E9.a_2;

import app.camera.Camera360Router;

import app.view.contract.Camera360RouterBase;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for {@link Camera360RouterBase} presenter.
 */
public final class Camera360RouterProvider implements a_2 {

    /**
     * Source of the router. get casts its value to Camera360Router.
     */
    private final a_2 presenterProvider;

    private final Camera360Module module;

    public Camera360RouterProvider(final Camera360Module module, final a_2 presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static Camera360RouterProvider create(final Camera360Module module, final a_2 presenterProvider) {
        return new Camera360RouterProvider(module, presenterProvider);
    }

    /**
     * Same step as get, usable without a provider instance.
     */
    public static Camera360RouterBase provide(final Camera360Module module, final Camera360Router presenter) {
        return (Camera360RouterBase) b_2.c(module.providePresenter(presenter));
    }

    @Override
    public Camera360RouterBase get() {
        // presenterProvider is asked on every call. A value of another type throws
        // ClassCastException here.
        return provide(module, (Camera360Router) presenterProvider.get());
    }
}
