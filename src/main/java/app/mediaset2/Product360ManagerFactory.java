/*
 * Builds Product360Manager instances for dependency injection from three providers, one per
 * constructor argument. get asks each provider for a value on every call and hands the values to
 * newInstance, so each call yields a new manager. create and newInstance are static entry points
 * for building the factory or a manager directly.
 */
package app.mediaset2;

import javax.inject.Provider;
import productlist.FetchProductListInteractor;

public final class Product360ManagerFactory implements Provider<Product360Manager> {
  private final Provider<FetchProductListInteractor> fetchInteractorProvider;

  private final Provider<AnalyticsTracker> analyticsManagerProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public Product360ManagerFactory(Provider<FetchProductListInteractor> fetchInteractorProvider,
      Provider<AnalyticsTracker> analyticsManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.fetchInteractorProvider = fetchInteractorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public Product360Manager get() {
    return newInstance(fetchInteractorProvider.get(), analyticsManagerProvider.get(), remoteConfigManagerProvider.get());
  }

  public static Product360ManagerFactory create(
      Provider<FetchProductListInteractor> fetchInteractorProvider,
      Provider<AnalyticsTracker> analyticsManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new Product360ManagerFactory(fetchInteractorProvider, analyticsManagerProvider, remoteConfigManagerProvider);
  }

  /**
   * Passes the arguments straight to the constructor, which rejects null for each of them.
   */
  public static Product360Manager newInstance(FetchProductListInteractor fetchInteractor,
      AnalyticsTracker analyticsManager, RemoteConfigManager remoteConfigManager) {
    return new Product360Manager(fetchInteractor, analyticsManager, remoteConfigManager);
  }
}
