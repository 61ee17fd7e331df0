package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.ExteriorPreviewPresenter2;

import app.view.contract.ImagePresenter;

/**
 * Binds ExteriorPreviewPresenter2 to the ImagePresenter contract for this activity.
 */
public final class ImagePresenterModule extends ActivityModule {

    private final AppCompatActivity activity;

    public ImagePresenterModule(final AppCompatActivity activity) {
        super(activity);
        m_2.g(activity, "activity");
        this.activity = activity;
    }

    /**
     * Returns the given presenter itself, typed as ImagePresenter.
     */
    public final ImagePresenter providePresenter(final ExteriorPreviewPresenter2 presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }
}
