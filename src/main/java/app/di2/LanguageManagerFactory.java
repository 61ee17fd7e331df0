package app.di2;

import E9.a_2;
import android.content.Context;
import android.content.SharedPreferences;

import app.locale.LanguageManager;
import app.mediaset2.RemoteConfigManager;
import d9.b_2;

/**
 * Supplies LanguageManager as a LocaleManager built from the context, the shared preferences and
 * RemoteConfigManager.
 */
public final class LanguageManagerFactory implements a_2<LanguageManager> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<SharedPreferences> preferencesProvider;

  private final a_2<RemoteConfigManager> remoteConfigProvider;

  public LanguageManagerFactory(AppModule module, a_2<Context> contextProvider,
      a_2<SharedPreferences> preferencesProvider,
      a_2<RemoteConfigManager> remoteConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public LanguageManager get() {
    // The three providers are asked in argument order on every call. A new LocaleManager is built
    // each time, so state held by one instance is not seen by the next.
    return provideInstance(module, contextProvider.get(), preferencesProvider.get(), remoteConfigProvider.get());
  }

  public static LanguageManagerFactory create(AppModule module,
      a_2<Context> contextProvider, a_2<SharedPreferences> preferencesProvider,
      a_2<RemoteConfigManager> remoteConfigProvider) {
    return new LanguageManagerFactory(module, contextProvider, preferencesProvider, remoteConfigProvider);
  }

  public static LanguageManager provideInstance(AppModule module, Context context,
      SharedPreferences preferences, RemoteConfigManager remoteConfigManager) {
    return b_2.c(module.createLanguageManager(context, preferences, remoteConfigManager));
  }
}
