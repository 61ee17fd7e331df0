/*
 * Supplies MediaSetPresenter instances for dependency injection, built from a
 * MediaSetListInteractor and a RemoteConfigManager taken from their providers. Each get call
 * queries both providers again and constructs a new presenter through newInstance. create wraps
 * the two providers in a new factory.
 */
package app.mediaset2;

import javax.inject.Provider;
import app.interactor.MediaSetListInteractor;

public final class Product360RepositoryFactory implements Provider<MediaSetPresenter> {
  private final Provider<MediaSetListInteractor> interactorProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public Product360RepositoryFactory(Provider<MediaSetListInteractor> interactorProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.interactorProvider = interactorProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public MediaSetPresenter get() {
    return newInstance(interactorProvider.get(), remoteConfigManagerProvider.get());
  }

  public static Product360RepositoryFactory create(
      Provider<MediaSetListInteractor> interactorProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new Product360RepositoryFactory(interactorProvider, remoteConfigManagerProvider);
  }

  public static MediaSetPresenter newInstance(MediaSetListInteractor interactor,
      RemoteConfigManager remoteConfigManager) {
    // Arguments reach the presenter constructor in the order interactor, then remote
    // configuration.
    return new MediaSetPresenter(interactor, remoteConfigManager);
  }
}
