/*
 * Dagger module that provides two navigators built with no-argument constructors; neither provider
 * is scoped, so each injection receives a new instance.
 */
package app.di2;

import app.navigation.ActivityNavigator;
import app.navigation.IntentNavigator;
import dagger.Module;
import dagger.Provides;

@Module
public final class RepositoryModule {

   @Provides
   public final ActivityNavigator createLocalRepository() {
      return new ActivityNavigator();
   }

   @Provides
   public final IntentNavigator createRemoteRepository() {
      return new IntentNavigator();
   }
}
