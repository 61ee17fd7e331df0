/*
 * Resets media and upload state whenever LoginManager reports a change in the session. The
 * constructor builds a session listener that captures the injected managers and registers it with
 * the login manager, so this object does nothing outside that callback. An inactive session
 * enables the SVG manager, cancels photo uploads, deletes stored product pictures and videos, and
 * clears media set, session, camera and 360 state. An active session disables the SVG manager and
 * clears photo upload entries. Both cases pass the inactive flag to the video download cache.
 */
package app.mediaset;

import kotlin.jvm.internal.Intrinsics;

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
import javax.inject.Inject;

public final class SessionUploadController {

    private final LoginManager authManager;

    private final MediaFileManager fileUtils;

    private final SessionManager sessionAttributesManager;

    private final MediaSetStateManager inboxUploadMediaSetsManager;

    private final PhotoUploadManager uploadPhotoManager;

    private final Camera360Manager camera360Manager;

    private final CameraVideoManager cameraVideoManager;

    private final SvgManager svgManager;

    private final VideoDownloadManager videoDownloadManager;

    /**
     * Stored so that the controller keeps a reference to the same listener instance it registered.
     */
    private final LoginManager.SessionListener sessionListener;

    private final MediaSet360StateManager uiStateModelManager;

    @Inject
    public SessionUploadController(LoginManager authManager, MediaFileManager fileUtils, SessionManager sessionAttributesManager, MediaSetStateManager inboxUploadMediaSetsManager, PhotoUploadManager uploadPhotoManager, Camera360Manager camera360Manager, CameraVideoManager cameraVideoManager, SvgManager svgManager, MediaSet360StateManager uiStateModelManager, VideoDownloadManager videoDownloadManager) {
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        Intrinsics.checkNotNullParameter(fileUtils, "fileUtils");
        Intrinsics.checkNotNullParameter(sessionAttributesManager, "sessionAttributesManager");
        Intrinsics.checkNotNullParameter(inboxUploadMediaSetsManager, "inboxUploadMediaSetsManager");
        Intrinsics.checkNotNullParameter(uploadPhotoManager, "uploadPhotoManager");
        Intrinsics.checkNotNullParameter(camera360Manager, "camera360Manager");
        Intrinsics.checkNotNullParameter(cameraVideoManager, "cameraVideoManager");
        Intrinsics.checkNotNullParameter(svgManager, "svgManager");
        Intrinsics.checkNotNullParameter(uiStateModelManager, "uiStateModelManager");
        Intrinsics.checkNotNullParameter(videoDownloadManager, "videoDownloadManager");
        this.authManager = authManager;
        this.fileUtils = fileUtils;
        this.sessionAttributesManager = sessionAttributesManager;
        this.inboxUploadMediaSetsManager = inboxUploadMediaSetsManager;
        this.uploadPhotoManager = uploadPhotoManager;
        this.camera360Manager = camera360Manager;
        this.cameraVideoManager = cameraVideoManager;
        this.svgManager = svgManager;
        this.uiStateModelManager = uiStateModelManager;
        this.videoDownloadManager = videoDownloadManager;
        // When the session ends, all cached media and upload state is cleared.
        LoginManager.SessionListener sessionListener = new LoginManager.SessionListener() {
            @Override // app.mediaset2.LoginManager.SessionListener
            public void onSessionChanged(boolean sessionActive) {
                // Inverted once and reused: the SVG manager is enabled, and clearCache receives
                // true, only when the session is inactive.
                boolean sessionInactive = !sessionActive;
                svgManager.setEnabled(sessionInactive);
                videoDownloadManager.clearCache(sessionInactive);
                // Uploads are cancelled first, before the product picture and video files they may
                // use are deleted.
                if (sessionInactive) {
                    uploadPhotoManager.cancelAll();
                    fileUtils.clearProductPictures();
                    fileUtils.clearProductVideos();
                    inboxUploadMediaSetsManager.clear();
                    sessionAttributesManager.clearSession();
                    camera360Manager.cleanup();
                    cameraVideoManager.cleanup3();
                    uiStateModelManager.cleanupCode();
                    return;
                }
                // An active session only calls clearAll, a different call from the cancelAll used
                // when the session ends.
                uploadPhotoManager.clearAll();
            }
        };
        this.sessionListener = sessionListener;
        // Registered at construction, so only session changes reported after this controller
        // exists trigger the cleanup.
        authManager.addSessionListener(sessionListener);
    }
}
