package app.di2;

import E9.a_2;
import android.content.Context;
import d9.b_2;

/**
 * Wherever a Context is injected through this factory, it is the application, never an Activity.
 */
public final class ContextFactory implements a_2<Context> {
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
    return b_2.c(module.getApplication());
  }
}
