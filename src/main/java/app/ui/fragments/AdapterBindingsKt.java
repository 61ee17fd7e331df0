/*
 * Injection setters for ProductCamera360Fragment. Each method writes its second argument straight
 * into one fragment field with no null check and overwrites any earlier value, so the calls can
 * come in any order.
 */
package app.ui.fragments;

import app.camera10.CameraOpenHelper;
import app.camera10.CameraWifiConnection;
import app.navigation.ActivityNavigator;
import app.view.contract.ProductCameraPresenter;

public abstract class AdapterBindingsKt {
    public static final void setHeaderAdapter(ProductCamera360Fragment productCamera360Fragment, ActivityNavigator activityNavigator) {
        productCamera360Fragment.activityNavigator = activityNavigator;
    }

    /**
     * Stores the camera-package navigator in activityWrapper; this type differs from the navigator
     * that setHeaderAdapter stores in activityNavigator.
     */
    public static final void setFooterAdapter(ProductCamera360Fragment productCamera360Fragment, app.camera10.ActivityNavigator cameraNavigator) {
        productCamera360Fragment.activityWrapper = cameraNavigator;
    }

    public static final void setItemProvider(ProductCamera360Fragment productCamera360Fragment, CameraOpenHelper cameraOpenHelper) {
        productCamera360Fragment.cameraOpenHelper = cameraOpenHelper;
    }

    public static final void setDecorator(ProductCamera360Fragment productCamera360Fragment, CameraWifiConnection cameraWifiConnection) {
        productCamera360Fragment.cameraWifiManager = cameraWifiConnection;
    }

    public static final void setSelectionModel(ProductCamera360Fragment productCamera360Fragment, ProductCameraPresenter cameraPresenter) {
        productCamera360Fragment.presenter = cameraPresenter;
    }
}
