/*
 * Builds a VinScannerPresenter from four injected providers, reading each provider once per get()
 * call and passing the values to newInstance in constructor order.
 */
package app.camera;

import app.camera10.VinCodeValidator;
import app.mediaset2.AnalyticsTracker;
import app.preference.ScannerPreference;
import app.input.MediaFileManager;
import javax.inject.Provider;

/**
 * The field names do not match the values they supply: interactorProvider yields the
 * VinCodeValidator, analyticsProvider the AnalyticsTracker, configProvider the ScannerPreference
 * and networkProvider the MediaFileManager.
 */
public final class ProductDetailPresenterFactory implements Provider {
    private final Provider analyticsProvider;
    private final Provider configProvider;
    private final Provider interactorProvider;
    private final Provider networkProvider;

    public ProductDetailPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.interactorProvider = provider;
        this.analyticsProvider = provider2;
        this.configProvider = provider3;
        this.networkProvider = provider4;
    }

    public static ProductDetailPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ProductDetailPresenterFactory(provider, provider2, provider3, provider4);
    }

    public static VinScannerPresenter newInstance(VinCodeValidator vinCodeValidator, AnalyticsTracker analyticsTracker, ScannerPreference scannerPreference, MediaFileManager mediaFileManager) {
        return new VinScannerPresenter(vinCodeValidator, analyticsTracker, scannerPreference, mediaFileManager);
    }

    @Override
    public VinScannerPresenter get() {
        // A new presenter is made on each call. A provider returning the wrong type makes its cast
        // throw ClassCastException.
        return newInstance((VinCodeValidator) this.interactorProvider.get(), (AnalyticsTracker) this.analyticsProvider.get(), (ScannerPreference) this.configProvider.get(), (MediaFileManager) this.networkProvider.get());
    }
}
