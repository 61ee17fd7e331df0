/*
 * Injection provider that builds a new ProductSubmitPresenter on each get() call, using a
 * submitter resolved from the given provider. The static helpers allow creation without a factory
 * instance.
 */
package app.camera;

import javax.inject.Provider;

import app.mediaset.MediaSetSubmitter;

public final class ProductSubmitPresenterFactory implements Provider {
   private final Provider submitHelperProvider;

   public ProductSubmitPresenterFactory( Provider submitHelperProvider) {
      this.submitHelperProvider = submitHelperProvider;
   }

   @Override
   public ProductSubmitPresenter get() {
      return createPresenter((MediaSetSubmitter)this.submitHelperProvider.get());
   }

   public static ProductSubmitPresenterFactory newInstance( Provider submitHelperProvider) {
      return new ProductSubmitPresenterFactory(submitHelperProvider);
   }

   public static ProductSubmitPresenter createPresenter(MediaSetSubmitter submitHelper) {
      return new ProductSubmitPresenter(submitHelper);
   }
}
