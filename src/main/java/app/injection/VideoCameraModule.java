/*
 * Binds the VideoCameraPresenterBase contract to the concrete VideoCameraPresenter for one
 * activity.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.VideoCameraPresenter;

import app.view.contract.VideoCameraPresenterBase;
import dagger.Module;
import dagger.Provides;

@Module
public final class VideoCameraModule extends ActivityModule {

    /**
     * Kept alongside ActivityModule's private copy; no binding in this module reads it.
     */
    private final AppCompatActivity activity;

    public VideoCameraModule(final AppCompatActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Provides
    public final VideoCameraPresenterBase providePresenter(final VideoCameraPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        // The given presenter is returned as is, widened to its contract; null throws first.
        return presenter;
    }
}
