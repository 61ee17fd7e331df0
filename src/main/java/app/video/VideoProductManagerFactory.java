/*
 * Dependency-injection provider that builds a VideoProductManager from three providers. The
 * providers are stored by the constructor or create, and each get call resolves them and passes
 * their values to newInstance.
 */
package app.video;

import app.mediaset2.AnalyticsTracker;
import app.mediaset2.RemoteConfigManager;

import javax.inject.Provider;

import interactors.FetchVideoProductListInteractor;

public final class VideoProductManagerFactory implements Provider {
   private final Provider fetchInteractorProvider;
   private final Provider analyticsManagerProvider;
   private final Provider remoteConfigManagerProvider;

   public static VideoProductManagerFactory create(Provider fetchInteractorProvider, Provider analyticsManagerProvider, Provider remoteConfigManagerProvider) {
      return new VideoProductManagerFactory(fetchInteractorProvider, analyticsManagerProvider, remoteConfigManagerProvider);
   }

   public static VideoProductManager newInstance(FetchVideoProductListInteractor fetchVideoProductListInteractor, AnalyticsTracker analyticsManager, RemoteConfigManager remoteConfigManager) {
      return new VideoProductManager(fetchVideoProductListInteractor, analyticsManager, remoteConfigManager);
   }

   @Override
   public VideoProductManager get() {
      return newInstance((FetchVideoProductListInteractor) this.fetchInteractorProvider.get(), (AnalyticsTracker) this.analyticsManagerProvider.get(), (RemoteConfigManager) this.remoteConfigManagerProvider.get());
   }

   public VideoProductManagerFactory(Provider fetchInteractorProvider, Provider analyticsManagerProvider, Provider remoteConfigManagerProvider) {
      this.fetchInteractorProvider = fetchInteractorProvider;
      this.analyticsManagerProvider = analyticsManagerProvider;
      this.remoteConfigManagerProvider = remoteConfigManagerProvider;
   }
}
