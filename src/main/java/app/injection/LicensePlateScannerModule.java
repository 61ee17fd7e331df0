package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.LicensePlateScannerPresenter;

import dialogs.DialogManager;

import app.mediaset2.RemoteConfigManager;

import app.mediaset2.SessionManager;

import app.camera10.PlateNumberValidator;

import app.view.contract.LicensePlateScannerPresenterBase;

/**
 * Supplies the scanner presenter binding and builds PlateNumberValidator instances.
 */
public final class LicensePlateScannerModule extends ActivityModule {

    private final AppCompatActivity activity;

    public LicensePlateScannerModule(final AppCompatActivity activity) {
        super(activity);
        m_2.g(activity, "activity");
        this.activity = activity;
    }

    /**
     * Returns the given presenter itself, typed as LicensePlateScannerPresenterBase.
     */
    public final LicensePlateScannerPresenterBase providePresenter(final LicensePlateScannerPresenter presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }

    /**
     * Despite its name, this builds a new PlateNumberValidator on every call.
     */
    public final PlateNumberValidator provideDialogs(final RemoteConfigManager remoteConfigManager,
                                                     final SessionManager sessionAttributesManager,
                                                     final DialogManager dialogHelper) {
        m_2.g(remoteConfigManager, "remoteConfigManager");
        m_2.g(sessionAttributesManager, "sessionAttributesManager");
        m_2.g(dialogHelper, "dialogHelper");
        // Argument order is config, session, dialogs, matching what PlateNumberValidatorProvider
        // passes.
        return new PlateNumberValidator(remoteConfigManager, sessionAttributesManager, dialogHelper);
    }
}
