package app.di2;

import app.interceptor.AuthInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Hands the Builder from builderProvider and an AuthInterceptor to module.addAuthInterceptor.
 * Callers receive the Builder that call returns.
 */
public final class ClientBuilderFactory implements Provider {
  private final AppModule module;

  private final Provider builderProvider;

  private final Provider responseCacheProvider;

  public ClientBuilderFactory(AppModule module, Provider builderProvider,
      Provider responseCacheProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.responseCacheProvider = responseCacheProvider;
  }

  public static ClientBuilderFactory create(AppModule module, Provider builderProvider,
      Provider responseCacheProvider) {
    return new ClientBuilderFactory(module, builderProvider, responseCacheProvider);
  }

  public static OkHttpClient.Builder provideClientBuilder(AppModule module, OkHttpClient.Builder builder,
      AuthInterceptor authInterceptor) {
    return d9.b_2.c(module.addAuthInterceptor(builder, authInterceptor));
  }

  @Override
  public OkHttpClient.Builder get() {
    // responseCacheProvider must yield an AuthInterceptor, which is the type ResponseCacheFactory
    // supplies. Any other type fails the cast.
    return provideClientBuilder(this.module, (OkHttpClient.Builder) this.builderProvider.get(), (AuthInterceptor) this.responseCacheProvider.get());
  }
}
