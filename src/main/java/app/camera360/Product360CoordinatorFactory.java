/*
 * Builds Product360Coordinator instances on demand from six javax.inject Providers, one per
 * constructor dependency. create and the constructor only store the providers; get asks each
 * provider for a value, casts it to the type newInstance expects and forwards all six to the
 * coordinator's constructor. Because every get creates a new coordinator, each one subscribes its
 * own listener to the Product360Manager it receives.
 */
package app.camera360;

import app.mediaset2.AnalyticsTracker;
import app.mediaset2.Product360Manager;

import app.navigation.ActivityNavigator;

import app.camera10.CameraOpenHelper;
import app.camera10.CameraWifiConnection;
import javax.inject.Provider;

public final class Product360CoordinatorFactory implements Provider {

    /**
     * Raw Provider fields return Object, so get relies on casts; a provider bound to the wrong
     * type fails with ClassCastException only when get runs.
     */
    private final Provider activityNavigatorProvider;
    private final Provider wrapperProvider;
    private final Provider cameraOpenHelperProvider;
    private final Provider cameraWifiManagerProvider;
    private final Provider product360ManagerProvider;
    private final Provider analyticsManagerProvider;
    @Override
    public Product360Coordinator get() {
        // Providers are read in the coordinator constructor's order; wrapperProvider must supply
        // the camera10 ActivityNavigator, which is a different type from the navigation one.
        return newInstance((Product360Manager) this.product360ManagerProvider.get(), (ActivityNavigator) this.activityNavigatorProvider.get(), (app.camera10.ActivityNavigator) this.wrapperProvider.get(), (CameraWifiConnection) this.cameraWifiManagerProvider.get(), (CameraOpenHelper) this.cameraOpenHelperProvider.get(), (AnalyticsTracker) this.analyticsManagerProvider.get());
    }

    /**
     * Parameter order matches newInstance and the coordinator constructor; swapping the two
     * navigator providers would still compile but fail on a cast in get.
     */
    public Product360CoordinatorFactory(Provider product360ManagerProvider, Provider activityNavigatorProvider, Provider wrapperProvider, Provider cameraWifiManagerProvider, Provider cameraOpenHelperProvider, Provider analyticsManagerProvider) {
        this.product360ManagerProvider = product360ManagerProvider;
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.wrapperProvider = wrapperProvider;
        this.cameraWifiManagerProvider = cameraWifiManagerProvider;
        this.cameraOpenHelperProvider = cameraOpenHelperProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public static Product360CoordinatorFactory create(Provider product360ManagerProvider, Provider activityNavigatorProvider, Provider wrapperProvider, Provider cameraWifiManagerProvider, Provider cameraOpenHelperProvider, Provider analyticsManagerProvider) {
        return new Product360CoordinatorFactory(product360ManagerProvider, activityNavigatorProvider, wrapperProvider, cameraWifiManagerProvider, cameraOpenHelperProvider, analyticsManagerProvider);
    }

    /**
     * Builds a coordinator from ready values without going through any provider.
     */
    public static Product360Coordinator newInstance(Product360Manager product360Manager, ActivityNavigator activityNavigator, app.camera10.ActivityNavigator wrapper, CameraWifiConnection cameraWifiConnection, CameraOpenHelper cameraOpenHelper, AnalyticsTracker analyticsTracker) {
        return new Product360Coordinator(product360Manager, activityNavigator, wrapper, cameraWifiConnection, cameraOpenHelper, analyticsTracker);
    }
}
