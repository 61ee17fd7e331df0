package app.mediaset2;

import android.content.Context;

public final class AnalyticsTrackerFactory implements E9.a_2 {
  private final E9.a_2 contextProvider;

  public AnalyticsTrackerFactory(E9.a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Each call creates a new tracker, so an activity set on one tracker is not seen by another.
    return provideAnalyticsTracker((Context) contextProvider.get());
  }

  public static AnalyticsTrackerFactory create(E9.a_2 contextProvider) {
    return new AnalyticsTrackerFactory(contextProvider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(Context context) {
    return new AnalyticsTracker(context);
  }
}
