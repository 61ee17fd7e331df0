package app.mediaset2;

import android.app.Activity;

import app.preference.AdvancedFeaturesPreference;

/**
 * Builds an AdvancedFeaturesController from three providers, which must yield an Activity, an
 * AdvancedFeaturesPreference and a SessionManager, in that order.
 */
public final class AdvancedFeaturesControllerFactory implements E9.a_2 {
  private final E9.a_2 activityProvider;

  private final E9.a_2 featuresPreferenceProvider;

  private final E9.a_2 sessionManagerProvider;

  public AdvancedFeaturesControllerFactory(E9.a_2 activityProvider,
      E9.a_2 featuresPreferenceProvider,
      E9.a_2 sessionManagerProvider) {
    this.activityProvider = activityProvider;
    this.featuresPreferenceProvider = featuresPreferenceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AdvancedFeaturesController get() {
    // Queries every provider and builds a new controller on each call. A provider yielding the
    // wrong type fails here with ClassCastException.
    return newInstance((Activity) activityProvider.get(),
        (AdvancedFeaturesPreference) featuresPreferenceProvider.get(),
        (SessionManager) sessionManagerProvider.get());
  }

  public static AdvancedFeaturesControllerFactory create(E9.a_2 activityProvider,
      E9.a_2 featuresPreferenceProvider,
      E9.a_2 sessionManagerProvider) {
    return new AdvancedFeaturesControllerFactory(activityProvider, featuresPreferenceProvider, sessionManagerProvider);
  }

  public static AdvancedFeaturesController newInstance(Activity context,
      AdvancedFeaturesPreference featuresPreference, SessionManager sessionAttributesManager) {
    return new AdvancedFeaturesController(context, featuresPreference, sessionAttributesManager);
  }
}
