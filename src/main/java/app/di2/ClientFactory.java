package app.di2;

import app.interceptor.HttpErrorInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds an OkHttpClient through module.createHttpClient from a Builder and an
 * HttpErrorInterceptor, the same inputs its three sibling client factories take.
 */
public final class ClientFactory implements Provider {
  private final AppModule module;

  private final Provider builderProvider;

  private final Provider settingsProvider;

  public ClientFactory(AppModule module, Provider builderProvider,
      Provider settingsProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ClientFactory create(AppModule module, Provider builderProvider,
      Provider settingsProvider) {
    return new ClientFactory(module, builderProvider, settingsProvider);
  }

  public static OkHttpClient provideClient(AppModule module, OkHttpClient.Builder builder,
      HttpErrorInterceptor httpErrorInterceptor) {
    return d9.b_2.c(module.createHttpClient(builder, httpErrorInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // Arguments are fetched in order, Builder first and then the interceptor. Nothing is cached
    // between calls.
    return provideClient(this.module, (OkHttpClient.Builder) this.builderProvider.get(), (HttpErrorInterceptor) this.settingsProvider.get());
  }
}
