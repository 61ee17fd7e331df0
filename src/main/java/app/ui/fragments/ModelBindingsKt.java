/*
 * Injection setters for ProductsListFragment, each writing its argument into one field and
 * replacing any earlier value. setRenderer fills router, setModel fills openCameraScreenWrapper
 * and setController fills presenter.
 */
package app.ui.fragments;

import app.camera10.CameraLauncher;
import app.navigation.TabFragmentSwitcher;
import app.camera.ProductDetailsPresenter;

public abstract class ModelBindingsKt {
    public static final void setRenderer(ProductsListFragment productsListFragment, TabFragmentSwitcher tabFragmentSwitcher) {
        productsListFragment.router = tabFragmentSwitcher;
    }

    public static final void setModel(ProductsListFragment productsListFragment, CameraLauncher cameraLauncher) {
        productsListFragment.openCameraScreenWrapper = cameraLauncher;
    }

    public static final void setController(ProductsListFragment productsListFragment, ProductDetailsPresenter listController) {
        productsListFragment.presenter = listController;
    }
}
