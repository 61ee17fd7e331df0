package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.PictureConfirmationPresenter;

import app.view.contract.ConfirmationPresenter;

/**
 * Binds PictureConfirmationPresenter to ConfirmationPresenter. Only ActivityModule keeps the
 * activity.
 */
public final class PictureConfirmationModule extends ActivityModule {

    public PictureConfirmationModule(final AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Returns the same instance, typed as the contract.
     */
    public final ConfirmationPresenter providePresenter(final PictureConfirmationPresenter presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }
}
