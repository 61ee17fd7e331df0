/*
 * Binds the ImagePresenter contract to the concrete ExteriorPreviewPresenter2 for one activity.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.ExteriorPreviewPresenter2;

import app.view.contract.ImagePresenter;
import dagger.Module;
import dagger.Provides;

@Module
public final class ImagePresenterModule extends ActivityModule {

    /**
     * Kept alongside ActivityModule's private copy; no binding in this module reads it.
     */
    private final AppCompatActivity activity;

    public ImagePresenterModule(final AppCompatActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Provides
    public final ImagePresenter providePresenter(final ExteriorPreviewPresenter2 presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        // The given presenter is returned as is, widened to ImagePresenter.
        return presenter;
    }
}
