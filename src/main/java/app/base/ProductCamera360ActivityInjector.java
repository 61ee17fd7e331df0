/*
 * Static setters give a ProductCamera360Activity its ActivityComponent, a Camera360RouterBase
 * presenter and a MediaSetNavigator; each overwrites one public field.
 */
package app.base;

import app.navigation.MediaSetNavigator;

import app.view.contract.Camera360RouterBase;

import app.di.ActivityComponent;

import com.brinedex.ui.activities.ProductCamera360Activity;

public abstract class ProductCamera360ActivityInjector {
    /**
     * component keeps the ActivityComponent instance itself.
     */
    public static void setComponent(ProductCamera360Activity productCamera360Activity, ActivityComponent productCameraComponent) {
        productCamera360Activity.component = productCameraComponent;
    }

    /**
     * presenter is typed as Camera360RouterBase.
     */
    public static void setPresenter(ProductCamera360Activity productCamera360Activity, Camera360RouterBase camera360RouterBase) {
        productCamera360Activity.presenter = camera360RouterBase;
    }

    /**
     * productCamera360Navigator holds a MediaSetNavigator from app.navigation.
     */
    public static void setProductCamera360Navigator(ProductCamera360Activity productCamera360Activity, MediaSetNavigator mediaSetNavigator) {
        productCamera360Activity.productCamera360Navigator = mediaSetNavigator;
    }
}
