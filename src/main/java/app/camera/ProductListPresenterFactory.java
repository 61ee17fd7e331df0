package app.camera;

import app.mediaset2.AdvancedFeaturesController;
import app.mediaset2.SessionManager;
import app.settings.AdvancedFeaturesPreference;

/**
 * Despite its name, this builds a new AdvancedFeaturesPresenter on each get().
 */
public final class ProductListPresenterFactory implements E9.a_2 {
   private final E9.a_2 analyticsManagerProvider;
   private final E9.a_2 productListProvider;
   private final E9.a_2 productRepositoryProvider;

   public ProductListPresenterFactory(E9.a_2 productRepositoryProvider, E9.a_2 productListProvider, E9.a_2 analyticsManagerProvider) {
      this.productRepositoryProvider = productRepositoryProvider;
      this.productListProvider = productListProvider;
      this.analyticsManagerProvider = analyticsManagerProvider;
   }

   public static ProductListPresenterFactory create(E9.a_2 productRepositoryProvider, E9.a_2 productListProvider, E9.a_2 analyticsManagerProvider) {
      return new ProductListPresenterFactory(productRepositoryProvider, productListProvider, analyticsManagerProvider);
   }

   public static AdvancedFeaturesPresenter newInstance(AdvancedFeaturesController featuresController, AdvancedFeaturesPreference featuresPreference, SessionManager sessionManager) {
      return new AdvancedFeaturesPresenter(featuresController, featuresPreference, sessionManager);
   }

   @Override
   public AdvancedFeaturesPresenter get() {
      // Matched by position: productRepositoryProvider supplies the controller,
      // productListProvider the preference and analyticsManagerProvider the session manager.
      return newInstance((AdvancedFeaturesController)this.productRepositoryProvider.get(), (AdvancedFeaturesPreference)this.productListProvider.get(), (SessionManager)this.analyticsManagerProvider.get());
   }
}
