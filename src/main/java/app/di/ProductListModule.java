/*
 * Makes the video product list graph supply VideoProductPresenter wherever a
 * ProductCameraPresenter is injected.
 */
package app.di;

import app.camera.VideoProductPresenter;
import app.view.contract.ProductCameraPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public final class ProductListModule {

    @Provides
    ProductCameraPresenter presenter(VideoProductPresenter presenter) {
        return presenter;
    }
}
