package app.di2;

import E9.a_2;
import app.interactor.FetchAllProductsInteractor;
import app.mediaset2.Product360Manager;
import app.mediaset2.ProductListManager;
import app.mediaset2.RemoteConfigManager;
import app.video.VideoProductManager;
import d9.b_2;

/**
 * Supplies ProductListManager from the products interactor and the 360 and video product managers.
 */
public final class ProductManagerFactory implements a_2<ProductListManager> {
  private final ManagerModule module;

  private final a_2<FetchAllProductsInteractor> interactorProvider;

  private final a_2<Product360Manager> product360Provider;

  private final a_2<VideoProductManager> videoProductProvider;

  /**
   * remoteConfigProvider is still required, and its get() runs on every call, so it must resolve
   * even though ProductListManager never receives the value.
   */
  private final a_2<RemoteConfigManager> remoteConfigProvider;

  public ProductManagerFactory(ManagerModule module,
      a_2<FetchAllProductsInteractor> interactorProvider,
      a_2<Product360Manager> product360Provider,
      a_2<VideoProductManager> videoProductProvider,
      a_2<RemoteConfigManager> remoteConfigProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.product360Provider = product360Provider;
    this.videoProductProvider = videoProductProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ProductListManager get() {
    // Argument order must match createProductManager: interactor, 360 manager, video manager, then
    // remote config. The types differ, so a swap would not compile.
    return provideInstance(module, interactorProvider.get(), product360Provider.get(), videoProductProvider.get(), remoteConfigProvider.get());
  }

  public static ProductManagerFactory create(ManagerModule module,
      a_2<FetchAllProductsInteractor> interactorProvider,
      a_2<Product360Manager> product360Provider,
      a_2<VideoProductManager> videoProductProvider,
      a_2<RemoteConfigManager> remoteConfigProvider) {
    return new ProductManagerFactory(module, interactorProvider, product360Provider, videoProductProvider, remoteConfigProvider);
  }

  public static ProductListManager provideInstance(ManagerModule module,
      FetchAllProductsInteractor interactor, Product360Manager product360Manager,
      VideoProductManager videoProductManager, RemoteConfigManager remoteConfigManager) {
    return b_2.c(module.createProductManager(interactor, product360Manager, videoProductManager, remoteConfigManager));
  }
}
