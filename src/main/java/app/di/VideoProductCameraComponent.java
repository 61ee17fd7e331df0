/*
 * Declares the video product camera graph, which injects the activity and builds two child graphs,
 * one per fragment. Each child adds a single presenter binding from its module and keeps this
 * graph's VideoProductDetailModule bindings and the app-wide ones.
 */
package app.di;

import app.injection.VideoProductDetailModule;
import com.brinedex.ui.activities.VideoProductCameraActivity;
import ui.videoproduct.VideoProductContentFragment;
import ui.videoproduct.VideoProductListFragment;

import dagger.Subcomponent;

/**
 * Built by {@code AppComponent.videoProductCameraComponent}; VideoProductCameraActivity keeps it
 * for its two fragments.
 */
@Subcomponent(modules = VideoProductDetailModule.class)
public interface VideoProductCameraComponent {

    void inject(VideoProductCameraActivity activity);

    ContentComponent plusContentModule(ProductContentModule module);

    ListComponent plusListModule(ProductListModule module);

    @Subcomponent(modules = ProductContentModule.class)
    interface ContentComponent {

        void inject(VideoProductContentFragment fragment);
    }

    @Subcomponent(modules = ProductListModule.class)
    interface ListComponent {

        void inject(VideoProductListFragment fragment);
    }
}
