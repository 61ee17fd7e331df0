package app.di2;

import app.navigation.ActivityNavigator;
import app.navigation.IntentNavigator;

/**
 * Despite the repository names, these methods return navigators, one new instance per call.
 */
public final class RepositoryModule {

   public final ActivityNavigator createLocalRepository() {
      return new ActivityNavigator();
   }

   public final IntentNavigator createRemoteRepository() {
      return new IntentNavigator();
   }
}
