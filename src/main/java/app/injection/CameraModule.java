/*
 * Binds the CameraPresenterBase contract to the concrete app.camera.CameraPresenter for one
 * activity.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.view.contract.CameraPresenterBase;
import dagger.Module;
import dagger.Provides;

@Module
public final class CameraModule extends ActivityModule {

    public CameraModule(final AppCompatActivity activity) {
        super(activity);
    }

    @Provides
    public final CameraPresenterBase providePresenter(final app.camera.CameraPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        // The presenter is returned unchanged; only its static type is widened to the contract.
        return presenter;
    }
}
