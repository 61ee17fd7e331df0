/*
 * Provider that assembles a MediaSetDeleter from four wrapped providers, taking a new value from
 * each on every get call and casting it to the constructor's types. The static create builds the
 * factory itself. newInstance calls the constructor directly, so code that already holds the
 * dependencies can skip the providers.
 */
package app.mediaset2;

import app.camera360.Camera360Manager;
import app.interactor.GetMediaSetInteractor;
import app.video.CameraVideoManager;
import javax.inject.Provider;

public final class MediaSetDeleterFactory implements Provider {
    private final Provider interactorProvider;
    private final Provider camera360ManagerProvider;
    private final Provider cameraVideoManagerProvider;
    private final Provider analyticsManagerProvider;

    public MediaSetDeleterFactory(Provider interactorProvider, Provider camera360ManagerProvider, Provider cameraVideoManagerProvider, Provider analyticsManagerProvider) {
        this.interactorProvider = interactorProvider;
        this.camera360ManagerProvider = camera360ManagerProvider;
        this.cameraVideoManagerProvider = cameraVideoManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public MediaSetDeleter get() {
        // Each get builds a separate deleter with its own listener set and callback field, so
        // listeners registered on one instance are not seen by another. A provider of the wrong
        // type fails here with ClassCastException.
        return newInstance((GetMediaSetInteractor)this.interactorProvider.get(), (Camera360Manager)this.camera360ManagerProvider.get(), (CameraVideoManager)this.cameraVideoManagerProvider.get(), (AnalyticsTracker)this.analyticsManagerProvider.get());
    }

    public static MediaSetDeleterFactory create(Provider interactorProvider, Provider camera360ManagerProvider, Provider cameraVideoManagerProvider, Provider analyticsManagerProvider) {
        return new MediaSetDeleterFactory(interactorProvider, camera360ManagerProvider, cameraVideoManagerProvider, analyticsManagerProvider);
    }

    public static MediaSetDeleter newInstance(GetMediaSetInteractor interactor, Camera360Manager camera360Manager, CameraVideoManager cameraVideoManager, AnalyticsTracker analyticsManager) {
        return new MediaSetDeleter(interactor, camera360Manager, cameraVideoManager, analyticsManager);
    }
}
