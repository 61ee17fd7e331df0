/*
 * Provider that builds a new CameraLauncher on each get() from a navigator, a product list manager
 * and a camera-open helper, each taken fresh from its own provider and cast to the type
 * createPresenter expects.
 */
package app.camera10;

import javax.inject.Provider;

import app.mediaset2.ProductListManager;

public final class SessionPresenterFactory implements Provider {
    private final Provider activityNavigatorProvider;
    private final Provider cameraOpenHelperProvider;
    private final Provider productManagerProvider;

    /**
     * The providers are untyped, so passing them in the wrong order still compiles and only fails
     * with a ClassCastException when get() runs.
     */
    public SessionPresenterFactory(Provider activityNavigatorProvider, Provider productManagerProvider, Provider cameraOpenHelperProvider) {
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.productManagerProvider = productManagerProvider;
        this.cameraOpenHelperProvider = cameraOpenHelperProvider;
    }

    public static SessionPresenterFactory create(Provider activityNavigatorProvider, Provider productManagerProvider, Provider cameraOpenHelperProvider) {
        return new SessionPresenterFactory(activityNavigatorProvider, productManagerProvider, cameraOpenHelperProvider);
    }

    public static CameraLauncher createPresenter(ActivityNavigator aNavigator, ProductListManager productListManager, CameraOpenHelper cameraOpenHelper) {
        return new CameraLauncher(aNavigator, productListManager, cameraOpenHelper);
    }

    @Override
    public CameraLauncher get() {
        return createPresenter((ActivityNavigator) this.activityNavigatorProvider.get(), (ProductListManager) this.productManagerProvider.get(), (CameraOpenHelper) this.cameraOpenHelperProvider.get());
    }
}
