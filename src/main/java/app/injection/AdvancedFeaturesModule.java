package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.AdvancedFeaturesPresenter;

import app.view.contract.AdvancedFeaturesPresenterBase;

/**
 * Binds AdvancedFeaturesPresenter to its contract. Only ActivityModule keeps the activity.
 */
public final class AdvancedFeaturesModule extends ActivityModule {

    public AdvancedFeaturesModule(final AppCompatActivity activity) {
        super(activity);
    }

    public final AdvancedFeaturesPresenterBase providePresenter(final AdvancedFeaturesPresenter presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }
}
