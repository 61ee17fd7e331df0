package app.video;

import app.camera10.ActivityWrapper;
import app.camera10.VideoCameraLauncher;
import app.mediaset2.AnalyticsTracker;
import app.navigation.ActivityNavigator;

import E9.a_2;

/**
 * Builds a BrandingSelectionPresenter from five providers. Nothing is resolved until get() is
 * called.
 */
public final class PresenterFactory implements a_2<BrandingSelectionPresenter> {
  private final a_2<VideoProductManager> videoProductManagerProvider;

  private final a_2<ActivityNavigator> activityNavigatorProvider;

  private final a_2<VideoCameraLauncher> openVideoCameraScreenWrapperProvider;

  private final a_2<ActivityWrapper> wrapperProvider;

  private final a_2<AnalyticsTracker> analyticsManagerProvider;

  public PresenterFactory(a_2<VideoProductManager> videoProductManagerProvider,
      a_2<ActivityNavigator> activityNavigatorProvider,
      a_2<VideoCameraLauncher> openVideoCameraScreenWrapperProvider,
      a_2<ActivityWrapper> wrapperProvider,
      a_2<AnalyticsTracker> analyticsManagerProvider) {
    this.videoProductManagerProvider = videoProductManagerProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.openVideoCameraScreenWrapperProvider = openVideoCameraScreenWrapperProvider;
    this.wrapperProvider = wrapperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BrandingSelectionPresenter get() {
    // Every call creates a new presenter. Each presenter subscribes itself to the
    // VideoProductManager it receives, so every get() adds another subscription to that manager.
    return newInstance(videoProductManagerProvider.get(), activityNavigatorProvider.get(), openVideoCameraScreenWrapperProvider.get(), wrapperProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Only wraps the providers and does not call any of them.
   */
  public static PresenterFactory create(a_2<VideoProductManager> videoProductManagerProvider,
      a_2<ActivityNavigator> activityNavigatorProvider,
      a_2<VideoCameraLauncher> openVideoCameraScreenWrapperProvider,
      a_2<ActivityWrapper> wrapperProvider,
      a_2<AnalyticsTracker> analyticsManagerProvider) {
    return new PresenterFactory(videoProductManagerProvider, activityNavigatorProvider, openVideoCameraScreenWrapperProvider, wrapperProvider, analyticsManagerProvider);
  }

  /**
   * For callers that already hold the dependencies. The arguments go to the presenter constructor
   * in this same order.
   */
  public static BrandingSelectionPresenter newInstance(VideoProductManager videoProductManager,
      ActivityNavigator activityNavigator, VideoCameraLauncher openVideoCameraScreenWrapper,
      ActivityWrapper wrapper, AnalyticsTracker analyticsManager) {
    return new BrandingSelectionPresenter(videoProductManager, activityNavigator, openVideoCameraScreenWrapper, wrapper, analyticsManager);
  }
}
