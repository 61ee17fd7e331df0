/*
 * Binds the ExteriorPresenterBase contract to the concrete ExteriorPreviewPresenter for one
 * activity.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.ExteriorPreviewPresenter;

import app.view.contract.ExteriorPresenterBase;
import dagger.Module;
import dagger.Provides;

@Module
public final class ExteriorPreviewModule extends ActivityModule {

    /**
     * Kept alongside ActivityModule's private copy; no binding in this module reads it.
     */
    private final AppCompatActivity activity;

    public ExteriorPreviewModule(final AppCompatActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Provides
    public final ExteriorPresenterBase providePresenter(final ExteriorPreviewPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        // Returns the given presenter unchanged, widened to its contract; null throws first.
        return presenter;
    }
}
