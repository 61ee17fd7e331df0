package app.di2;

import E9.a_2;
import android.content.Context;
import android.content.SharedPreferences;

import d9.b_2;

/**
 * Every call yields the private "AppPreference" file. Android hands back one shared instance per
 * name, so writes are seen by all holders.
 */
public final class SharedPreferencesFactory implements a_2<SharedPreferences> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public SharedPreferencesFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider.get());
  }

  public static SharedPreferencesFactory create(AppModule module,
      a_2<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideInstance(AppModule module, Context context) {
    return b_2.c(module.createSharedPreferences(context));
  }
}
