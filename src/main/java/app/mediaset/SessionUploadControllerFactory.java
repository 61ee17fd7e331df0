/*
 * Builds SessionUploadController objects for dependency injection from ten providers, one for each
 * constructor argument. create only wraps the providers in a factory. get pulls a value from each
 * provider and hands them in constructor order to newInstance, which calls the constructor
 * directly. Each get builds a new controller, and each construction registers another session
 * listener with the LoginManager it receives, so repeated get calls add more listeners.
 */
package app.mediaset;

import javax.inject.Provider;

import app.camera360.Camera360Manager;
import app.input.MediaFileManager;
import app.mediaset2.LoginManager;
import app.mediaset2.MediaSet360StateManager;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.PhotoUploadManager;
import app.mediaset2.SessionManager;
import app.mediaset2.SvgManager;
import app.video.CameraVideoManager;
import app.video.VideoDownloadManager;

public final class SessionUploadControllerFactory implements Provider {
    /**
     * Providers are stored instead of values, so every dependency is resolved again on each get
     * call rather than when the factory is built.
     */
    private final Provider<LoginManager> authManagerProvider;
    private final Provider<MediaFileManager> fileUtilsProvider;
    private final Provider<SessionManager> sessionAttributesManagerProvider;
    private final Provider<MediaSetStateManager> inboxUploadMediaSetsManagerProvider;
    private final Provider<PhotoUploadManager> uploadPhotoManagerProvider;
    private final Provider<Camera360Manager> camera360ManagerProvider;
    private final Provider<CameraVideoManager> cameraVideoManagerProvider;
    private final Provider<SvgManager> svgManagerProvider;
    private final Provider<MediaSet360StateManager> uiStateModelManagerProvider;
    private final Provider<VideoDownloadManager> videoDownloadManagerProvider;

    /**
     * Only stores the providers; none is called until get runs.
     */
    public SessionUploadControllerFactory(Provider<LoginManager> authManagerProvider, Provider<MediaFileManager> fileUtilsProvider, Provider<SessionManager> sessionAttributesManagerProvider, Provider<MediaSetStateManager> inboxUploadMediaSetsManagerProvider, Provider<PhotoUploadManager> uploadPhotoManagerProvider, Provider<Camera360Manager> camera360ManagerProvider, Provider<CameraVideoManager> cameraVideoManagerProvider, Provider<SvgManager> svgManagerProvider, Provider<MediaSet360StateManager> uiStateModelManagerProvider, Provider<VideoDownloadManager> videoDownloadManagerProvider) {
        this.authManagerProvider = authManagerProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.sessionAttributesManagerProvider = sessionAttributesManagerProvider;
        this.inboxUploadMediaSetsManagerProvider = inboxUploadMediaSetsManagerProvider;
        this.uploadPhotoManagerProvider = uploadPhotoManagerProvider;
        this.camera360ManagerProvider = camera360ManagerProvider;
        this.cameraVideoManagerProvider = cameraVideoManagerProvider;
        this.svgManagerProvider = svgManagerProvider;
        this.uiStateModelManagerProvider = uiStateModelManagerProvider;
        this.videoDownloadManagerProvider = videoDownloadManagerProvider;
    }

    /**
     * Static equivalent of the constructor, building a new factory each time it is called.
     */
    public static SessionUploadControllerFactory create(Provider<LoginManager> authManagerProvider, Provider<MediaFileManager> fileUtilsProvider, Provider<SessionManager> sessionAttributesManagerProvider, Provider<MediaSetStateManager> inboxUploadMediaSetsManagerProvider, Provider<PhotoUploadManager> uploadPhotoManagerProvider, Provider<Camera360Manager> camera360ManagerProvider, Provider<CameraVideoManager> cameraVideoManagerProvider, Provider<SvgManager> svgManagerProvider, Provider<MediaSet360StateManager> uiStateModelManagerProvider, Provider<VideoDownloadManager> videoDownloadManagerProvider) {
        return new SessionUploadControllerFactory(authManagerProvider, fileUtilsProvider, sessionAttributesManagerProvider, inboxUploadMediaSetsManagerProvider, uploadPhotoManagerProvider, camera360ManagerProvider, cameraVideoManagerProvider, svgManagerProvider, uiStateModelManagerProvider, videoDownloadManagerProvider);
    }

    /**
     * Skips the providers and constructs directly; every argument must be non-null, which the
     * constructor checks.
     */
    public static SessionUploadController newInstance(LoginManager authManager, MediaFileManager fileUtils, SessionManager sessionAttributesManager, MediaSetStateManager inboxUploadMediaSetsManager, PhotoUploadManager uploadPhotoManager, Camera360Manager camera360Manager, CameraVideoManager cameraVideoManager, SvgManager svgManager, MediaSet360StateManager uiStateModelManager, VideoDownloadManager videoDownloadManager) {
        return new SessionUploadController(authManager, fileUtils, sessionAttributesManager, inboxUploadMediaSetsManager, uploadPhotoManager, camera360Manager, cameraVideoManager, svgManager, uiStateModelManager, videoDownloadManager);
    }

    @Override // javax.inject.Provider
    public SessionUploadController get() {
        // Each provider's get is called once here, in parameter order. A provider that returns a
        // new object each time gives this controller its own manager instead of a shared one.
        return newInstance(this.authManagerProvider.get(), this.fileUtilsProvider.get(), this.sessionAttributesManagerProvider.get(), this.inboxUploadMediaSetsManagerProvider.get(), this.uploadPhotoManagerProvider.get(), this.camera360ManagerProvider.get(), this.cameraVideoManagerProvider.get(), this.svgManagerProvider.get(), this.uiStateModelManagerProvider.get(), this.videoDownloadManagerProvider.get());
    }
}
