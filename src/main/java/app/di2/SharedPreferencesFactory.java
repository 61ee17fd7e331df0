/*
 * Supplies the SharedPreferences from AppModule.createSharedPreferences, which opens the private
 * AppPreference file of the given Context. get() resolves the context first and passes it, with
 * the module, to provideInstance, which throws if the module returns null.
 */
package app.di2;

import javax.inject.Provider;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Provider<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Runs again on each call; nothing is cached in this class.
    return provideInstance(module, contextProvider.get());
  }

  public static SharedPreferencesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideInstance(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.createSharedPreferences(context));
  }
}
