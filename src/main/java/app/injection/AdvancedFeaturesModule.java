/*
 * Binds the AdvancedFeaturesPresenterBase contract to the concrete AdvancedFeaturesPresenter, and
 * inherits the activity, DialogManager and IntentUtils bindings from ActivityModule.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.AdvancedFeaturesPresenter;

import app.view.contract.AdvancedFeaturesPresenterBase;
import dagger.Module;
import dagger.Provides;

@Module
public final class AdvancedFeaturesModule extends ActivityModule {

    public AdvancedFeaturesModule(final AppCompatActivity activity) {
        super(activity);
    }

    @Provides
    public final AdvancedFeaturesPresenterBase providePresenter(final AdvancedFeaturesPresenter presenter) {
        // The presenter is returned as given, only widened to its contract type; a null argument
        // throws before anything is returned.
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }
}
