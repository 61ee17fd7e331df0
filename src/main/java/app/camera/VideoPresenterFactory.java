package app.camera;

import app.input.NetworkUtils;
import app.mediaset2.AnalyticsTracker;
import app.camera10.VideoCameraLauncher;
import app.navigation.InstanceNavigator;
import app.video.VideoProductManager;

/**
 * Builds a new VideoProductPresenter on every get() call.
 */
public final class VideoPresenterFactory implements E9.a_2 {
    private final E9.a_2 analyticsProvider;
    private final E9.a_2 cameraWrapperProvider;
    private final E9.a_2 navigatorProvider;
    private final E9.a_2 networkUtilsProvider;
    private final E9.a_2 videoProductManagerProvider;

    /**
     * Argument order: network utils, product manager, camera launcher, navigator, analytics. It
     * must match the order newInstance() takes them.
     */
    public VideoPresenterFactory(E9.a_2 provider, E9.a_2 provider2, E9.a_2 provider3, E9.a_2 provider4, E9.a_2 provider5) {
        this.networkUtilsProvider = provider;
        this.videoProductManagerProvider = provider2;
        this.cameraWrapperProvider = provider3;
        this.navigatorProvider = provider4;
        this.analyticsProvider = provider5;
    }

    public static VideoPresenterFactory create(E9.a_2 provider, E9.a_2 provider2, E9.a_2 provider3, E9.a_2 provider4, E9.a_2 provider5) {
        return new VideoPresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Lets callers build the presenter directly from ready instances.
     */
    public static VideoProductPresenter newInstance(NetworkUtils networkUtils, VideoProductManager videoProductManager, VideoCameraLauncher videoCameraLauncher, InstanceNavigator instanceNavigator, AnalyticsTracker analyticsTracker) {
        return new VideoProductPresenter(networkUtils, videoProductManager, videoCameraLauncher, instanceNavigator, analyticsTracker);
    }

    @Override
    public VideoProductPresenter get() {
        // Each cast throws ClassCastException if a field's get() returns another type.
        return newInstance((NetworkUtils) this.networkUtilsProvider.get(), (VideoProductManager) this.videoProductManagerProvider.get(), (VideoCameraLauncher) this.cameraWrapperProvider.get(), (InstanceNavigator) this.navigatorProvider.get(), (AnalyticsTracker) this.analyticsProvider.get());
    }
}
