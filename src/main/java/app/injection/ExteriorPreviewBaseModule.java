package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.ExteriorPreviewPresenter3;

import app.view.contract.ExteriorPreviewPresenterBase;

/**
 * Binds ExteriorPreviewPresenter3 to ExteriorPreviewPresenterBase for this activity.
 */
public final class ExteriorPreviewBaseModule extends ActivityModule {

    private final AppCompatActivity activity;

    public ExteriorPreviewBaseModule(final AppCompatActivity activity) {
        super(activity);
        m_2.g(activity, "activity");
        this.activity = activity;
    }

    /**
     * Returns the given presenter itself, typed as the contract.
     */
    public final ExteriorPreviewPresenterBase providePresenter(final ExteriorPreviewPresenter3 presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }
}
