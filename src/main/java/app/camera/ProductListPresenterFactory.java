/*
 * A javax.inject Provider that builds a new AdvancedFeaturesPresenter on every get call from three
 * injected providers. create constructs the factory, newInstance builds a presenter from
 * dependencies already resolved, and get resolves each provider and passes the results to
 * newInstance.
 */
package app.camera;

import app.mediaset2.AdvancedFeaturesController;
import app.mediaset2.SessionManager;
import app.preference.AdvancedFeaturesPreference;
import javax.inject.Provider;

public final class ProductListPresenterFactory implements Provider {
   private final Provider analyticsManagerProvider;
   private final Provider productListProvider;
   private final Provider productRepositoryProvider;

   public ProductListPresenterFactory(Provider productRepositoryProvider, Provider productListProvider, Provider analyticsManagerProvider) {
      this.productRepositoryProvider = productRepositoryProvider;
      this.productListProvider = productListProvider;
      this.analyticsManagerProvider = analyticsManagerProvider;
   }

   public static ProductListPresenterFactory create(Provider productRepositoryProvider, Provider productListProvider, Provider analyticsManagerProvider) {
      return new ProductListPresenterFactory(productRepositoryProvider, productListProvider, analyticsManagerProvider);
   }

   public static AdvancedFeaturesPresenter newInstance(AdvancedFeaturesController featuresController, AdvancedFeaturesPreference featuresPreference, SessionManager sessionManager) {
      return new AdvancedFeaturesPresenter(featuresController, featuresPreference, sessionManager);
   }

   @Override
   public AdvancedFeaturesPresenter get() {
      // The raw providers are cast by position. The first constructor argument must yield an
      // AdvancedFeaturesController, the second an AdvancedFeaturesPreference and the third a
      // SessionManager, or the cast here throws ClassCastException.
      return newInstance((AdvancedFeaturesController)this.productRepositoryProvider.get(), (AdvancedFeaturesPreference)this.productListProvider.get(), (SessionManager)this.analyticsManagerProvider.get());
   }
}
