package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.ExteriorPreviewPresenter;

import app.view.contract.ExteriorPresenterBase;

/**
 * Binds ExteriorPreviewPresenter to ExteriorPresenterBase. ExteriorPreviewPresenterProvider uses
 * it.
 */
public final class ExteriorPreviewModule extends ActivityModule {

    private final AppCompatActivity activity;

    public ExteriorPreviewModule(final AppCompatActivity activity) {
        super(activity);
        m_2.g(activity, "activity");
        this.activity = activity;
    }

    /**
     * Returns the given presenter itself, typed as the contract.
     */
    public final ExteriorPresenterBase providePresenter(final ExteriorPreviewPresenter presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }
}
