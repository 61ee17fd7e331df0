/*
 * Binds the ConfirmationPresenter contract to the concrete PictureConfirmationPresenter for one
 * activity.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.PictureConfirmationPresenter;

import app.view.contract.ConfirmationPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public final class PictureConfirmationModule extends ActivityModule {

    public PictureConfirmationModule(final AppCompatActivity activity) {
        super(activity);
    }

    @Provides
    public final ConfirmationPresenter providePresenter(final PictureConfirmationPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        // Returns the given presenter as is, widened to ConfirmationPresenter; a null argument
        // throws first.
        return presenter;
    }
}
