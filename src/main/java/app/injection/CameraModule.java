package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.view.contract.CameraPresenterBase;

/**
 * Binds app.camera.CameraPresenter to CameraPresenterBase.
 */
public final class CameraModule extends ActivityModule {

    public CameraModule(final AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Returns the same instance, typed as the contract.
     */
    public final CameraPresenterBase providePresenter(final app.camera.CameraPresenter presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }
}
