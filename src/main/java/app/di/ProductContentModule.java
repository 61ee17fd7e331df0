/*
 * Makes the video product content graph supply VideoDownloadPresenter wherever a
 * ProductContentPresenter is injected.
 */
package app.di;

import app.camera.VideoDownloadPresenter;
import app.view.contract.ProductContentPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public final class ProductContentModule {

    @Provides
    ProductContentPresenter presenter(VideoDownloadPresenter presenter) {
        return presenter;
    }
}
