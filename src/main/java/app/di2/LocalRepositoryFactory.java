package app.di2;

import E9.a_2;
import app.navigation.ActivityNavigator;
import d9.b_2;

/**
 * Supplies an ActivityNavigator through createLocalRepository. A new navigator is created on every
 * get().
 */
public final class LocalRepositoryFactory implements a_2<ActivityNavigator> {
  private final RepositoryModule module;

  public LocalRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ActivityNavigator get() {
    return provideInstance(module);
  }

  public static LocalRepositoryFactory create(RepositoryModule module) {
    return new LocalRepositoryFactory(module);
  }

  public static ActivityNavigator provideInstance(RepositoryModule module) {
    return b_2.c(module.createLocalRepository());
  }
}
