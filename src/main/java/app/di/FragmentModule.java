/*
 * Binds the two presenter contracts the general fragment graph hands out: EmptyPresenter to
 * ProductSubmitPresenter and ProductPresenterBase to MediaSet360Presenter, each by returning the
 * injected instance.
 */
package app.di;

import app.camera.MediaSet360Presenter;
import app.camera.ProductSubmitPresenter;
import app.view.contract.EmptyPresenter;
import app.view.contract.ProductPresenterBase;

import dagger.Module;
import dagger.Provides;

@Module
public final class FragmentModule {

    @Provides
    EmptyPresenter outboxTabPresenter(ProductSubmitPresenter presenter) {
        return presenter;
    }

    @Provides
    ProductPresenterBase outboxPresenter(MediaSet360Presenter presenter) {
        return presenter;
    }
}
