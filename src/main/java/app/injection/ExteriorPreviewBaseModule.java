/*
 * Binds the ExteriorPreviewPresenterBase contract to the concrete ExteriorPreviewPresenter3 for
 * one activity.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.ExteriorPreviewPresenter3;

import app.view.contract.ExteriorPreviewPresenterBase;
import dagger.Module;
import dagger.Provides;

@Module
public final class ExteriorPreviewBaseModule extends ActivityModule {

    /**
     * Kept alongside ActivityModule's private copy; no binding in this module reads it.
     */
    private final AppCompatActivity activity;

    public ExteriorPreviewBaseModule(final AppCompatActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Provides
    public final ExteriorPreviewPresenterBase providePresenter(final ExteriorPreviewPresenter3 presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        // Returns the same presenter it was given, widened to the contract type; a null argument
        // throws first.
        return presenter;
    }
}
