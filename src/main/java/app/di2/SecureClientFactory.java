package app.di2;

import app.interceptor.HttpErrorInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds an OkHttpClient through module.createErrorHttpClient. Its inputs match ClientFactory's,
 * so only the module method differs.
 */
public final class SecureClientFactory implements Provider {
  private final AppModule module;

  private final Provider builderProvider;

  private final Provider settingsProvider;

  public SecureClientFactory(AppModule module, Provider builderProvider,
      Provider settingsProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SecureClientFactory create(AppModule module, Provider builderProvider,
      Provider settingsProvider) {
    return new SecureClientFactory(module, builderProvider, settingsProvider);
  }

  public static OkHttpClient provideSecureClient(AppModule module, OkHttpClient.Builder builder,
      HttpErrorInterceptor httpErrorInterceptor) {
    return d9.b_2.c(module.createErrorHttpClient(builder, httpErrorInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // Either provider yielding another type fails its cast. Each call asks the module for a client
    // again.
    return provideSecureClient(this.module, (OkHttpClient.Builder) this.builderProvider.get(), (HttpErrorInterceptor) this.settingsProvider.get());
  }
}
