/*
 * Binds the VideoCameraConfirmationPresenter contract to the concrete VideoConfirmationPresenter
 * for one activity.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.VideoConfirmationPresenter;

import app.view.contract.VideoCameraConfirmationPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public final class VideoConfirmationModule extends ActivityModule {

    public VideoConfirmationModule(final AppCompatActivity activity) {
        super(activity);
        // This repeats the null check ActivityModule's constructor makes; the activity is not
        // stored here because no binding in this module uses it.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Provides
    public final VideoCameraConfirmationPresenter providePresenter(final VideoConfirmationPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        // Returns the given presenter unchanged, widened to its contract.
        return presenter;
    }
}
