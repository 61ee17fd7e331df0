package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.ExteriorCameraPresenter;

import app.view.contract.ExteriorCameraPresenterBase;

/**
 * Binds ExteriorCameraPresenter to ExteriorCameraPresenterBase for this activity.
 */
public final class ExteriorCameraModule extends ActivityModule {

    private final AppCompatActivity activity;

    public ExteriorCameraModule(final AppCompatActivity activity) {
        super(activity);
        m_2.g(activity, "activity");
        this.activity = activity;
    }

    /**
     * Returns the given presenter itself, typed as the contract.
     */
    public final ExteriorCameraPresenterBase providePresenter(final ExteriorCameraPresenter presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }
}
