/*
 * Provider that assembles a VideoCameraLauncher from four other providers. get() pulls a
 * navigator, a video product manager, a camera-open helper and a video download manager, casts
 * each one and passes them to createProcessor. Every call builds a new launcher and asks each
 * provider again, so whether dependencies are shared depends on those providers.
 */
package app.camera10;

import javax.inject.Provider;

import app.video.VideoDownloadManager;
import app.video.VideoProductManager;

public final class ProcessorFactory implements Provider {
    private final Provider activityNavigatorProvider;
    private final Provider cameraOpenHelperProvider;
    private final Provider productManagerProvider;
    private final Provider uploadManagerProvider;

    /**
     * Parameter order is navigator, product manager, camera helper, upload manager. create and the
     * constructor must keep that order, because all four are raw Providers and a swap would only
     * fail as a ClassCastException in get().
     */
    public ProcessorFactory(Provider activityNavigatorProvider, Provider productManagerProvider, Provider cameraOpenHelperProvider, Provider uploadManagerProvider) {
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.productManagerProvider = productManagerProvider;
        this.cameraOpenHelperProvider = cameraOpenHelperProvider;
        this.uploadManagerProvider = uploadManagerProvider;
    }

    public static ProcessorFactory create(Provider activityNavigatorProvider, Provider productManagerProvider, Provider cameraOpenHelperProvider, Provider uploadManagerProvider) {
        return new ProcessorFactory(activityNavigatorProvider, productManagerProvider, cameraOpenHelperProvider, uploadManagerProvider);
    }

    public static VideoCameraLauncher createProcessor(ActivityNavigator aNavigator, VideoProductManager videoProductManager, CameraOpenHelper cameraOpenHelper, VideoDownloadManager videoUploader) {
        return new VideoCameraLauncher(aNavigator, videoProductManager, cameraOpenHelper, videoUploader);
    }

    @Override
    public VideoCameraLauncher get() {
        return createProcessor((ActivityNavigator) this.activityNavigatorProvider.get(), (VideoProductManager) this.productManagerProvider.get(), (CameraOpenHelper) this.cameraOpenHelperProvider.get(), (VideoDownloadManager) this.uploadManagerProvider.get());
    }
}
