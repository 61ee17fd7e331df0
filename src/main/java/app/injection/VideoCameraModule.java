package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.VideoCameraPresenter;

import app.view.contract.VideoCameraPresenterBase;

/**
 * Binds VideoCameraPresenter to VideoCameraPresenterBase for this activity.
 */
public final class VideoCameraModule extends ActivityModule {

    private final AppCompatActivity activity;

    public VideoCameraModule(final AppCompatActivity activity) {
        super(activity);
        m_2.g(activity, "activity");
        this.activity = activity;
    }

    /**
     * Returns the given presenter itself, typed as the contract.
     */
    public final VideoCameraPresenterBase providePresenter(final VideoCameraPresenter presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }
}
