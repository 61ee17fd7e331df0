package app.injection;

import R9.m_2;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.taltezo.ArStabilizationManager;

import app.camera.ExteriorArCameraPresenter;

import app.view.contract.ExteriorPresenter;

/**
 * Binds the AR presenter and builds ArStabilizationManager instances.
 */
public final class ExteriorArCameraModule extends ActivityModule {

    private final AppCompatActivity activity;

    public ExteriorArCameraModule(final AppCompatActivity activity) {
        super(activity);
        m_2.g(activity, "activity");
        this.activity = activity;
    }

    public final ExteriorPresenter providePresenter(final ExteriorArCameraPresenter presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }

    /**
     * Uses the Context it is given, not this module's activity. Builds a new manager per call.
     */
    public final ArStabilizationManager provideResourceHelper(final Context context) {
        m_2.g(context, "context");
        return new ArStabilizationManager(context);
    }
}
