/*
 * Binds the ExteriorCameraPresenterBase contract to the concrete ExteriorCameraPresenter for one
 * activity.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.ExteriorCameraPresenter;

import app.view.contract.ExteriorCameraPresenterBase;
import dagger.Module;
import dagger.Provides;

@Module
public final class ExteriorCameraModule extends ActivityModule {

    /**
     * Kept alongside ActivityModule's private copy; no binding in this module reads it.
     */
    private final AppCompatActivity activity;

    public ExteriorCameraModule(final AppCompatActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Provides
    public final ExteriorCameraPresenterBase providePresenter(final ExteriorCameraPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        // The given presenter is returned as is, only widened to its contract.
        return presenter;
    }
}
