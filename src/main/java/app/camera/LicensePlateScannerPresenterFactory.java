/*
 * Dependency-injection provider for LicensePlateScannerPresenter. It holds three raw Providers in
 * constructor order; get() resolves each one, casts the value to the matching parameter type and
 * passes the values to newInstance, so each call builds a new presenter.
 */
package app.camera;

import javax.inject.Provider;

import app.camera10.PlateNumberValidator;
import app.mediaset2.AnalyticsTracker;
import app.preference.ScannerPreference;

public final class LicensePlateScannerPresenterFactory implements Provider {
    private final Provider plateScanManagerProvider;
    private final Provider analyticsManagerProvider;
    private final Provider scannerPreferenceProvider;

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public LicensePlateScannerPresenterFactory(
            Provider plateScanManagerProvider,
            Provider analyticsManagerProvider,
            Provider scannerPreferenceProvider
    ) {
        this.plateScanManagerProvider = plateScanManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.scannerPreferenceProvider = scannerPreferenceProvider;
    }

    public static LicensePlateScannerPresenterFactory create(
            Provider plateScanManagerProvider,
            Provider analyticsManagerProvider,
            Provider scannerPreferenceProvider
    ) {
        return new LicensePlateScannerPresenterFactory(
                plateScanManagerProvider,
                analyticsManagerProvider,
                scannerPreferenceProvider
        );
    }

    /**
     * Builds a presenter from already-resolved dependencies; the presenter's constructor rejects
     * any null argument.
     */
    public static LicensePlateScannerPresenter newInstance(
            PlateNumberValidator plateScanManager,
            AnalyticsTracker analyticsManager,
            ScannerPreference scannerPreference
    ) {
        return new LicensePlateScannerPresenter(plateScanManager, analyticsManager, scannerPreference);
    }

    @Override
    public LicensePlateScannerPresenter get() {
        // A ClassCastException here means a wrapped provider returned the wrong type for its
        // position.
        return newInstance(
                (PlateNumberValidator) plateScanManagerProvider.get(),
                (AnalyticsTracker) analyticsManagerProvider.get(),
                (ScannerPreference) scannerPreferenceProvider.get()
        );
    }
}
