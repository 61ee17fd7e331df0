/*
 * Builds MediaSetSubmitter objects for dependency injection from eight providers, one for each
 * constructor argument. create only wraps the providers in a factory. get pulls a value from each
 * provider and hands them in constructor order to newInstance, which calls the constructor
 * directly. Each get builds a new submitter, and each construction registers another state
 * listener with the MediaSetStateManager it receives.
 */
package app.mediaset;

import javax.inject.Provider;

import app.interactor.UpdateMediaSetInteractor;

import app.logging.FileLogger;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.PhotoUploadManager;
import app.mediaset2.ProductListManager;
import app.mediaset2.SessionManager;

import app.provider.CurrentActivityProvider;

public final class MediaSetSubmitterFactory implements Provider {
    /**
     * Providers are stored instead of values, so dependencies are resolved on each get call, not
     * when the factory is built.
     */
    private final Provider<UpdateMediaSetInteractor> submitMediaSetInteractorProvider;
    private final Provider<MediaSetStateManager> uploadMediaSetsManagerProvider;
    private final Provider<ProductListManager> productsManagerProvider;
    private final Provider<PhotoUploadManager> uploadPhotoManagerProvider;
    private final Provider<FileLogger> fileLoggerProvider;
    private final Provider<AnalyticsTracker> analyticsManagerProvider;
    private final Provider<SessionManager> sessionAttributesManagerProvider;
    private final Provider<CurrentActivityProvider> currentActivityProviderProvider;

    public MediaSetSubmitterFactory(Provider<UpdateMediaSetInteractor> submitMediaSetInteractorProvider, Provider<MediaSetStateManager> uploadMediaSetsManagerProvider, Provider<ProductListManager> productsManagerProvider, Provider<PhotoUploadManager> uploadPhotoManagerProvider, Provider<FileLogger> fileLoggerProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<SessionManager> sessionAttributesManagerProvider, Provider<CurrentActivityProvider> currentActivityProviderProvider) {
        this.submitMediaSetInteractorProvider = submitMediaSetInteractorProvider;
        this.uploadMediaSetsManagerProvider = uploadMediaSetsManagerProvider;
        this.productsManagerProvider = productsManagerProvider;
        this.uploadPhotoManagerProvider = uploadPhotoManagerProvider;
        this.fileLoggerProvider = fileLoggerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.sessionAttributesManagerProvider = sessionAttributesManagerProvider;
        this.currentActivityProviderProvider = currentActivityProviderProvider;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static MediaSetSubmitterFactory create(Provider<UpdateMediaSetInteractor> submitMediaSetInteractorProvider, Provider<MediaSetStateManager> uploadMediaSetsManagerProvider, Provider<ProductListManager> productsManagerProvider, Provider<PhotoUploadManager> uploadPhotoManagerProvider, Provider<FileLogger> fileLoggerProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<SessionManager> sessionAttributesManagerProvider, Provider<CurrentActivityProvider> currentActivityProviderProvider) {
        return new MediaSetSubmitterFactory(submitMediaSetInteractorProvider, uploadMediaSetsManagerProvider, productsManagerProvider, uploadPhotoManagerProvider, fileLoggerProvider, analyticsManagerProvider, sessionAttributesManagerProvider, currentActivityProviderProvider);
    }

    /**
     * Skips the providers; every argument must be non-null, which the constructor checks.
     */
    public static MediaSetSubmitter newInstance(UpdateMediaSetInteractor submitMediaSetInteractor, MediaSetStateManager uploadMediaSetsManager, ProductListManager productsManager, PhotoUploadManager uploadPhotoManager, FileLogger fileLogger, AnalyticsTracker analyticsManager, SessionManager sessionAttributesManager, CurrentActivityProvider currentActivityProvider) {
        return new MediaSetSubmitter(submitMediaSetInteractor, uploadMediaSetsManager, productsManager, uploadPhotoManager, fileLogger, analyticsManager, sessionAttributesManager, currentActivityProvider);
    }

    @Override // javax.inject.Provider
    public MediaSetSubmitter get() {
        // Each provider's get is called once here, in parameter order, and the results are passed
        // straight to the constructor.
        return newInstance(this.submitMediaSetInteractorProvider.get(), this.uploadMediaSetsManagerProvider.get(), this.productsManagerProvider.get(), this.uploadPhotoManagerProvider.get(), this.fileLoggerProvider.get(), this.analyticsManagerProvider.get(), this.sessionAttributesManagerProvider.get(), this.currentActivityProviderProvider.get());
    }
}
