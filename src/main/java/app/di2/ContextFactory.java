/*
 * Exposes the application held by AppModule as a Context. provideInstance reads it through
 * getApplication and throws if it is null, a case the AppModule constructor already rules out.
 */
package app.di2;

import javax.inject.Provider;
import android.content.Context;
import dagger.internal.Preconditions;

public final class ContextFactory implements Provider<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideInstance(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.getApplication());
  }
}
