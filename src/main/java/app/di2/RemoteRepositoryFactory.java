package app.di2;

import E9.a_2;
import app.navigation.IntentNavigator;
import d9.b_2;

/**
 * Supplies an IntentNavigator through createRemoteRepository. A new navigator is created on every
 * get().
 */
public final class RemoteRepositoryFactory implements a_2<IntentNavigator> {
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
    return b_2.c(module.createRemoteRepository());
  }
}
