/*
 * Binds the VinScanPresenter contract to the concrete VinScannerPresenter for one activity.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.VinScannerPresenter;

import app.view.contract.VinScanPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public final class VinScannerModule extends ActivityModule {

    /**
     * Kept alongside ActivityModule's private copy; no binding in this module reads it.
     */
    private final AppCompatActivity activity;

    public VinScannerModule(final AppCompatActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Provides
    public final VinScanPresenter providePresenter(final VinScannerPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        // Returns the given presenter unchanged, widened to VinScanPresenter; null throws first.
        return presenter;
    }
}
