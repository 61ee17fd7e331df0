package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.VideoConfirmationPresenter;

import app.view.contract.VideoCameraConfirmationPresenter;

/**
 * Binds VideoConfirmationPresenter to VideoCameraConfirmationPresenter. Keeps no activity field of
 * its own.
 */
public final class VideoConfirmationModule extends ActivityModule {

    public VideoConfirmationModule(final AppCompatActivity activity) {
        super(activity);
        m_2.g(activity, "activity");
    }

    /**
     * Returns the given presenter itself, typed as the contract.
     */
    public final VideoCameraConfirmationPresenter providePresenter(final VideoConfirmationPresenter presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }
}
