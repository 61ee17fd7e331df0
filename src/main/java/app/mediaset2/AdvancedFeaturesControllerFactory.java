/*
 * Provider that builds a new AdvancedFeaturesController on each get(), pulling an activity, a
 * features preference and a session manager from its three providers. create wraps providers in a
 * new factory, and newInstance builds a controller from values that are already in hand.
 */
package app.mediaset2;

import android.app.Activity;

import app.preference.AdvancedFeaturesPreference;
import javax.inject.Provider;

public final class AdvancedFeaturesControllerFactory implements Provider {
  private final Provider activityProvider;

  private final Provider featuresPreferenceProvider;

  private final Provider sessionManagerProvider;

  public AdvancedFeaturesControllerFactory(Provider activityProvider,
      Provider featuresPreferenceProvider,
      Provider sessionManagerProvider) {
    this.activityProvider = activityProvider;
    this.featuresPreferenceProvider = featuresPreferenceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AdvancedFeaturesController get() {
    // The providers are raw types, so a provider that supplies the wrong type fails here with
    // ClassCastException. Arguments reach the constructor in the order activity, preference,
    // session manager.
    return newInstance((Activity) activityProvider.get(),
        (AdvancedFeaturesPreference) featuresPreferenceProvider.get(),
        (SessionManager) sessionManagerProvider.get());
  }

  public static AdvancedFeaturesControllerFactory create(Provider activityProvider,
      Provider featuresPreferenceProvider,
      Provider sessionManagerProvider) {
    return new AdvancedFeaturesControllerFactory(activityProvider, featuresPreferenceProvider, sessionManagerProvider);
  }

  public static AdvancedFeaturesController newInstance(Activity context,
      AdvancedFeaturesPreference featuresPreference, SessionManager sessionAttributesManager) {
    return new AdvancedFeaturesController(context, featuresPreference, sessionAttributesManager);
  }
}
