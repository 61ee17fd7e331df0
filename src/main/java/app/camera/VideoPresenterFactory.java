/*
 * Builds a VideoProductPresenter from five injected providers. Each get() reads every provider
 * once, casts the values and hands them to newInstance, which calls the constructor.
 */
package app.camera;

import app.input.NetworkUtils;
import app.mediaset2.AnalyticsTracker;
import app.camera10.VideoCameraLauncher;
import app.navigation.InstanceNavigator;
import app.video.VideoProductManager;
import javax.inject.Provider;

public final class VideoPresenterFactory implements Provider {
    private final Provider analyticsProvider;
    private final Provider cameraWrapperProvider;
    private final Provider navigatorProvider;
    private final Provider networkUtilsProvider;
    private final Provider videoProductManagerProvider;

    /**
     * The argument order is fixed: NetworkUtils, VideoProductManager, VideoCameraLauncher,
     * InstanceNavigator, AnalyticsTracker. cameraWrapperProvider is the one that supplies the
     * VideoCameraLauncher. No null check is made here, so a null provider fails only at get().
     */
    public VideoPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.networkUtilsProvider = provider;
        this.videoProductManagerProvider = provider2;
        this.cameraWrapperProvider = provider3;
        this.navigatorProvider = provider4;
        this.analyticsProvider = provider5;
    }

    public static VideoPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new VideoPresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static VideoProductPresenter newInstance(NetworkUtils networkUtils, VideoProductManager videoProductManager, VideoCameraLauncher videoCameraLauncher, InstanceNavigator instanceNavigator, AnalyticsTracker analyticsTracker) {
        return new VideoProductPresenter(networkUtils, videoProductManager, videoCameraLauncher, instanceNavigator, analyticsTracker);
    }

    @Override
    public VideoProductPresenter get() {
        // Each call yields a new presenter. A null dependency is rejected by the not-null checks
        // in the presenter constructor.
        return newInstance((NetworkUtils) this.networkUtilsProvider.get(), (VideoProductManager) this.videoProductManagerProvider.get(), (VideoCameraLauncher) this.cameraWrapperProvider.get(), (InstanceNavigator) this.navigatorProvider.get(), (AnalyticsTracker) this.analyticsProvider.get());
    }
}
