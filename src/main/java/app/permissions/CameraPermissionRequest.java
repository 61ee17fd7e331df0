/*
 * Dagger module that binds ProductCameraPresenter to Product360Presenter, so injecting the
 * contract yields the 360 presenter.
 */
package app.permissions;

import app.camera.Product360Presenter;
import app.view.contract.ProductCameraPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public final class CameraPermissionRequest {

    @Provides
    ProductCameraPresenter presenter(Product360Presenter presenter) {
        return presenter;
    }
}
