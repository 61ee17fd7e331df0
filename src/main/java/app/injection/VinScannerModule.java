package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.VinScannerPresenter;

import app.view.contract.VinScanPresenter;

/**
 * Binds VinScannerPresenter to VinScanPresenter for this activity.
 */
public final class VinScannerModule extends ActivityModule {

    private final AppCompatActivity activity;

    public VinScannerModule(final AppCompatActivity activity) {
        super(activity);
        m_2.g(activity, "activity");
        this.activity = activity;
    }

    /**
     * Returns the given presenter itself, typed as the contract.
     */
    public final VinScanPresenter providePresenter(final VinScannerPresenter presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }
}
