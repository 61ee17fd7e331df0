/*
 * Provider of AnalyticsTracker: on each get() it asks its context provider for a Context and
 * passes it to provideAnalyticsTracker, which builds a new tracker every time it is called.
 */
package app.mediaset2;

import android.content.Context;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Provider {
  private final Provider contextProvider;

  public AnalyticsTrackerFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalyticsTracker((Context) contextProvider.get());
  }

  public static AnalyticsTrackerFactory create(Provider contextProvider) {
    return new AnalyticsTrackerFactory(contextProvider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(Context context) {
    return new AnalyticsTracker(context);
  }
}
