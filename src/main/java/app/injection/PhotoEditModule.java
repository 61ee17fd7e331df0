/*
 * Binds the ProductsBasePresenter contract to the concrete PhotoEditPresenter for one activity.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.PhotoEditPresenter;

import app.view.contract.ProductsBasePresenter;
import dagger.Module;
import dagger.Provides;

@Module
public final class PhotoEditModule extends ActivityModule {

    public PhotoEditModule(final AppCompatActivity activity) {
        super(activity);
    }

    @Provides
    public final ProductsBasePresenter providePresenter(final PhotoEditPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        // The presenter passes through unchanged; only its static type changes.
        return presenter;
    }
}
