package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app-wide background work, started from PiranhaApplication once the component is built and
 * again after every configuration change: photo uploads of the tracked media sets that were
 * interrupted are resumed. Uploads already queued or finished are left alone by the upload
 * manager, so starting twice does no harm.
 */
@Singleton
public final class AppServices {
    private final MediaSetStateManager mediaSetStateManager;
    private final PhotoUploadManager uploadPhotoManager;

    @Inject
    public AppServices(MediaSetStateManager mediaSetStateManager, PhotoUploadManager uploadPhotoManager) {
        this.mediaSetStateManager = mediaSetStateManager;
        this.uploadPhotoManager = uploadPhotoManager;
    }

    public final void start() {
        for (MediaSetModel mediaSet : mediaSetStateManager.getMediaSets()) {
            uploadPhotoManager.resumePendingUploads(mediaSet);
        }
    }
}
