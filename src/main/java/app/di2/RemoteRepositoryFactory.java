/*
 * Supplies an IntentNavigator from RepositoryModule.createRemoteRepository. The module method is
 * unscoped and takes no arguments, so each get() yields a new navigator, and provideInstance
 * throws on a null result.
 */
package app.di2;

import javax.inject.Provider;
import app.navigation.IntentNavigator;
import dagger.internal.Preconditions;

public final class RemoteRepositoryFactory implements Provider<IntentNavigator> {
  private final RepositoryModule module;

  public RemoteRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public IntentNavigator get() {
    return provideInstance(module);
  }

  public static RemoteRepositoryFactory create(RepositoryModule module) {
    return new RemoteRepositoryFactory(module);
  }

  public static IntentNavigator provideInstance(RepositoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.createRemoteRepository());
  }
}
