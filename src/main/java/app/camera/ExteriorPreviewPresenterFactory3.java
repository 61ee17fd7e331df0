/*
 * Injection provider that builds an ExteriorPreviewPresenter3 with a tracker resolved from the
 * given provider. Each get() call creates a new presenter, and the static helpers expose the same
 * construction without an instance.
 */
package app.camera;

import javax.inject.Provider;

import app.mediaset2.AnalyticsTracker;

public final class ExteriorPreviewPresenterFactory3 implements Provider {
   private final Provider analyticsManagerProvider;

   public ExteriorPreviewPresenterFactory3(Provider analyticsManagerProvider) {
      this.analyticsManagerProvider = analyticsManagerProvider;
   }

   @Override
   public ExteriorPreviewPresenter3 get() {
      return createPresenter((AnalyticsTracker)this.analyticsManagerProvider.get());
   }

   public static ExteriorPreviewPresenterFactory3 newInstance(Provider analyticsManagerProvider) {
      return new ExteriorPreviewPresenterFactory3(analyticsManagerProvider);
   }

   public static ExteriorPreviewPresenter3 createPresenter(AnalyticsTracker analyticsManager) {
      return new ExteriorPreviewPresenter3(analyticsManager);
   }
}
