/*
 * Supplies an ActivityNavigator from RepositoryModule.createLocalRepository. That method takes no
 * arguments and is unscoped, so each get() returns a new instance, and provideInstance throws if
 * the module yields null.
 */
package app.di2;

import javax.inject.Provider;
import app.navigation.ActivityNavigator;
import dagger.internal.Preconditions;

public final class LocalRepositoryFactory implements Provider<ActivityNavigator> {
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
    return Preconditions.checkNotNullFromProvides(module.createLocalRepository());
  }
}
