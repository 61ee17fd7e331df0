package app.di;

import app.camera.AdvancedFeaturesPresenter;
import app.camera.Camera360Router;
import app.camera.CameraPresenter;
import app.view.contract.AdvancedFeaturesPresenterBase;
import app.view.contract.Camera360RouterBase;
import app.view.contract.CameraPresenterBase;

import dagger.Binds;
import dagger.Module;

/**
 * The presenter contracts of the screens built with a plain ActivityModule, bound to their one
 * implementation as CameraModule, Camera360Module and AdvancedFeaturesModule do.
 */
@Module
public abstract class ActivityPresentersModule {

    @Binds
    abstract CameraPresenterBase cameraPresenter(CameraPresenter presenter);

    @Binds
    abstract Camera360RouterBase camera360Router(Camera360Router presenter);

    @Binds
    abstract AdvancedFeaturesPresenterBase advancedFeaturesPresenter(AdvancedFeaturesPresenter presenter);
}
