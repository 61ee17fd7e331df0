/*
 * Builds BrandingSelectionPresenter objects from five injected providers, one per constructor
 * argument. get pulls a value from every provider and passes them to newInstance in the
 * constructor's order, so each call yields a new presenter. create only wraps the providers in a
 * new factory. Because the presenter subscribes itself to the product manager in its constructor,
 * every get adds one more subscriber.
 */
package app.video;

import app.camera10.VideoCameraLauncher;
import app.mediaset2.AnalyticsTracker;
import app.navigation.ActivityNavigator;

import javax.inject.Provider;

public final class PresenterFactory implements Provider<BrandingSelectionPresenter> {
  private final Provider<VideoProductManager> videoProductManagerProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  private final Provider<VideoCameraLauncher> openVideoCameraScreenWrapperProvider;

  private final Provider<app.camera10.ActivityNavigator> wrapperProvider;

  private final Provider<AnalyticsTracker> analyticsManagerProvider;

  public PresenterFactory(Provider<VideoProductManager> videoProductManagerProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<VideoCameraLauncher> openVideoCameraScreenWrapperProvider,
      Provider<app.camera10.ActivityNavigator> wrapperProvider,
      Provider<AnalyticsTracker> analyticsManagerProvider) {
    this.videoProductManagerProvider = videoProductManagerProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.openVideoCameraScreenWrapperProvider = openVideoCameraScreenWrapperProvider;
    this.wrapperProvider = wrapperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Each provider is queried once per call; whether it returns a shared or a new object is decided
   * by that provider.
   */
  @Override
  public BrandingSelectionPresenter get() {
    return newInstance(videoProductManagerProvider.get(), activityNavigatorProvider.get(), openVideoCameraScreenWrapperProvider.get(), wrapperProvider.get(), analyticsManagerProvider.get());
  }

  public static PresenterFactory create(Provider<VideoProductManager> videoProductManagerProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<VideoCameraLauncher> openVideoCameraScreenWrapperProvider,
      Provider<app.camera10.ActivityNavigator> wrapperProvider,
      Provider<AnalyticsTracker> analyticsManagerProvider) {
    return new PresenterFactory(videoProductManagerProvider, activityNavigatorProvider, openVideoCameraScreenWrapperProvider, wrapperProvider, analyticsManagerProvider);
  }

  /**
   * Direct construction without providers. The argument order must match the presenter
   * constructor, where two parameters share the simple name ActivityNavigator from different
   * packages.
   */
  public static BrandingSelectionPresenter newInstance(VideoProductManager videoProductManager,
      ActivityNavigator activityNavigator, VideoCameraLauncher openVideoCameraScreenWrapper,
      app.camera10.ActivityNavigator wrapper, AnalyticsTracker analyticsManager) {
    return new BrandingSelectionPresenter(videoProductManager, activityNavigator, openVideoCameraScreenWrapper, wrapper, analyticsManager);
  }
}
