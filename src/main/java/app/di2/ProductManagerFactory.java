/*
 * Builds the ProductListManager through ManagerModule.createProductManager from four providers:
 * the products interactor, Product360Manager, VideoProductManager and RemoteConfigManager. get()
 * resolves all four in that order and passes them, with the module, to provideInstance, which
 * throws if the module returns null. The RemoteConfigManager is resolved on every call even though
 * the module only null-checks it, so a null from that provider still makes the build fail.
 */
package app.di2;

import javax.inject.Provider;
import app.interactor.FetchAllProductsInteractor;
import app.mediaset2.Product360Manager;
import app.mediaset2.ProductListManager;
import app.mediaset2.RemoteConfigManager;
import app.video.VideoProductManager;
import dagger.internal.Preconditions;

public final class ProductManagerFactory implements Provider<ProductListManager> {
  private final ManagerModule module;

  private final Provider<FetchAllProductsInteractor> interactorProvider;

  private final Provider<Product360Manager> product360Provider;

  private final Provider<VideoProductManager> videoProductProvider;

  private final Provider<RemoteConfigManager> remoteConfigProvider;

  public ProductManagerFactory(ManagerModule module,
      Provider<FetchAllProductsInteractor> interactorProvider,
      Provider<Product360Manager> product360Provider,
      Provider<VideoProductManager> videoProductProvider,
      Provider<RemoteConfigManager> remoteConfigProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.product360Provider = product360Provider;
    this.videoProductProvider = videoProductProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ProductListManager get() {
    // Nothing is cached here; each call resolves the four dependencies again and runs the module
    // method again.
    return provideInstance(module, interactorProvider.get(), product360Provider.get(), videoProductProvider.get(), remoteConfigProvider.get());
  }

  public static ProductManagerFactory create(ManagerModule module,
      Provider<FetchAllProductsInteractor> interactorProvider,
      Provider<Product360Manager> product360Provider,
      Provider<VideoProductManager> videoProductProvider,
      Provider<RemoteConfigManager> remoteConfigProvider) {
    return new ProductManagerFactory(module, interactorProvider, product360Provider, videoProductProvider, remoteConfigProvider);
  }

  public static ProductListManager provideInstance(ManagerModule module,
      FetchAllProductsInteractor interactor, Product360Manager product360Manager,
      VideoProductManager videoProductManager, RemoteConfigManager remoteConfigManager) {
    // All four values reach the module, which checks each one for null before building.
    return Preconditions.checkNotNullFromProvides(module.createProductManager(interactor, product360Manager, videoProductManager, remoteConfigManager));
  }
}
