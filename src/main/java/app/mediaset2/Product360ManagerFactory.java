package app.mediaset2;

import E9.a_2;
import productlist.FetchProductListInteractor;

public final class Product360ManagerFactory implements a_2<Product360Manager> {
  private final a_2<FetchProductListInteractor> fetchInteractorProvider;

  private final a_2<AnalyticsManager> analyticsManagerProvider;

  private final a_2<RemoteConfigManager> remoteConfigManagerProvider;

  public Product360ManagerFactory(a_2<FetchProductListInteractor> fetchInteractorProvider,
      a_2<AnalyticsManager> analyticsManagerProvider,
      a_2<RemoteConfigManager> remoteConfigManagerProvider) {
    this.fetchInteractorProvider = fetchInteractorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public Product360Manager get() {
    // Every get() creates a new manager with its own product cache and listener set.
    return newInstance(fetchInteractorProvider.get(), analyticsManagerProvider.get(), remoteConfigManagerProvider.get());
  }

  public static Product360ManagerFactory create(
      a_2<FetchProductListInteractor> fetchInteractorProvider,
      a_2<AnalyticsManager> analyticsManagerProvider,
      a_2<RemoteConfigManager> remoteConfigManagerProvider) {
    return new Product360ManagerFactory(fetchInteractorProvider, analyticsManagerProvider, remoteConfigManagerProvider);
  }

  /**
   * Builds a manager directly from dependencies already in hand, without going through the
   * providers.
   */
  public static Product360Manager newInstance(FetchProductListInteractor fetchInteractor,
      AnalyticsManager analyticsManager, RemoteConfigManager remoteConfigManager) {
    return new Product360Manager(fetchInteractor, analyticsManager, remoteConfigManager);
  }
}
