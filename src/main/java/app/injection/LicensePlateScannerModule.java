/*
 * Binds LicensePlateScannerPresenterBase to LicensePlateScannerPresenter and builds a
 * PlateNumberValidator from a remote config manager, a session manager and a dialog manager. The
 * validator's inputs come from the graph: DialogManager can come from the inherited
 * provideDialogHelper, and the other two must be bound elsewhere.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.LicensePlateScannerPresenter;

import dialogs.DialogManager;

import app.mediaset2.RemoteConfigManager;

import app.mediaset2.SessionManager;

import app.camera10.PlateNumberValidator;

import app.view.contract.LicensePlateScannerPresenterBase;
import dagger.Module;
import dagger.Provides;

@Module
public final class LicensePlateScannerModule extends ActivityModule {

    /**
     * Kept alongside ActivityModule's private copy; no binding in this module reads it.
     */
    private final AppCompatActivity activity;

    public LicensePlateScannerModule(final AppCompatActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Provides
    public final LicensePlateScannerPresenterBase providePresenter(final LicensePlateScannerPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        // Returns the given presenter unchanged, widened to its contract; null throws first.
        return presenter;
    }

    /**
     * Builds a new PlateNumberValidator on every call.
     */
    @Provides
    public final PlateNumberValidator providePlateNumberValidator(final RemoteConfigManager remoteConfigManager,
                                                     final SessionManager sessionAttributesManager,
                                                     final DialogManager dialogHelper) {
        // The checks run in parameter order, so a null remote config manager is reported before a
        // null session or dialog manager; the validator is built only after all three pass.
        Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
        Intrinsics.checkNotNullParameter(sessionAttributesManager, "sessionAttributesManager");
        Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
        return new PlateNumberValidator(remoteConfigManager, sessionAttributesManager, dialogHelper);
    }
}
