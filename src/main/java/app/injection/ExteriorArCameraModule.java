/*
 * Binds ExteriorPresenter to ExteriorArCameraPresenter and builds an ArStabilizationManager from a
 * Context that the graph supplies. The activity is kept here too, though neither binding reads it.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.taltezo.ArStabilizationManager;

import app.camera.ExteriorArCameraPresenter;

import app.view.contract.ExteriorPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public final class ExteriorArCameraModule extends ActivityModule {

    private final AppCompatActivity activity;

    public ExteriorArCameraModule(final AppCompatActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Provides
    public final ExteriorPresenter providePresenter(final ExteriorArCameraPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    @Provides
    public final ArStabilizationManager provideResourceHelper(final Context context) {
        // Uses the injected context, not the stored activity, so the manager gets whatever Context
        // binding the graph holds; a new manager is built on each call.
        Intrinsics.checkNotNullParameter(context, "context");
        return new ArStabilizationManager(context);
    }
}
