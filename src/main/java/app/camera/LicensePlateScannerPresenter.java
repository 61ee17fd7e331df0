/*
 * Presenter for the license plate scanner screen. It records a screen-view event before running
 * the base class's onScreenShown, and exposes the auto-plate toggle kept in ScannerPreference.
 */
package app.camera;

import app.camera10.PlateNumberValidator;
import app.mediaset2.AnalyticsTracker;
import app.preference.ScannerPreference;
import app.view.contract.LicensePlateScannerPresenterBase;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class LicensePlateScannerPresenter extends LicensePlateScannerPresenterBase {
    private final PlateNumberValidator plateScanManager;
    private final AnalyticsTracker analyticsManager;
    private final ScannerPreference scannerPreference;

    @Inject
    public LicensePlateScannerPresenter(
            PlateNumberValidator plateScanManager,
            AnalyticsTracker analyticsManager,
            ScannerPreference scannerPreference
    ) {
        Intrinsics.checkNotNullParameter(plateScanManager, "plateScanManager");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        Intrinsics.checkNotNullParameter(scannerPreference, "scannerPreference");
        this.plateScanManager = plateScanManager;
        this.analyticsManager = analyticsManager;
        this.scannerPreference = scannerPreference;
    }

    @Override
    public boolean isAutoPlateEnabled() {
        // Reads the flag from ScannerPreference on every call; nothing is cached here.
        return scannerPreference.isAutoPlateEnabled();
    }

    @Override
    public void onScreenShown() {
        analyticsManager.trackScreen("LicensePlateScannerScreen");
        // Analytics is recorded first, then the base behaviour runs.
        super.onScreenShown();
    }

    @Override
    public void setAutoPlateEnabled(boolean enabled) {
        // Stores the flag with putBoolean under the "KEY_AUTO_PLATE" key.
        scannerPreference.putBoolean("KEY_AUTO_PLATE", enabled);
    }
}
