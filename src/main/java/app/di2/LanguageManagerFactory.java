/*
 * Obtains a LanguageManager from AppModule.createLanguageManager, which builds a LocaleManager
 * from a Context, the app SharedPreferences and a RemoteConfigManager. Each get() call resolves
 * the three providers in that order and passes the results to the static provideInstance.
 * provideInstance can also be called directly with values already in hand; either way, a null from
 * the module raises an exception.
 */
package app.di2;

import javax.inject.Provider;
import android.content.Context;
import android.content.SharedPreferences;

import app.locale.LanguageManager;
import app.mediaset2.RemoteConfigManager;
import dagger.internal.Preconditions;

public final class LanguageManagerFactory implements Provider<LanguageManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<RemoteConfigManager> remoteConfigProvider;

  public LanguageManagerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<RemoteConfigManager> remoteConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public LanguageManager get() {
    // Every get() queries all three providers and calls the module method again even though it is
    // @Singleton; this class does no caching of its own.
    return provideInstance(module, contextProvider.get(), preferencesProvider.get(), remoteConfigProvider.get());
  }

  public static LanguageManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<RemoteConfigManager> remoteConfigProvider) {
    return new LanguageManagerFactory(module, contextProvider, preferencesProvider, remoteConfigProvider);
  }

  public static LanguageManager provideInstance(AppModule module, Context context,
      SharedPreferences preferences, RemoteConfigManager remoteConfigManager) {
    return Preconditions.checkNotNullFromProvides(module.createLanguageManager(context, preferences, remoteConfigManager));
  }
}
