/*
 * Lets the outbox fragment graph supply MediaSet360Presenter wherever a ProductPresenterBase is
 * injected.
 */
package app.di;

import app.camera.MediaSet360Presenter;
import app.view.contract.ProductPresenterBase;

import dagger.Module;
import dagger.Provides;

@Module
public final class OutboxModule {

    @Provides
    ProductPresenterBase outboxPresenter(MediaSet360Presenter presenter) {
        return presenter;
    }
}
