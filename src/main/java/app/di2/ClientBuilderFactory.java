/*
 * Adds an AuthInterceptor to an OkHttpClient.Builder through the module's addAuthInterceptor and
 * returns the builder the module gives back. Because it both takes and returns a builder, it can
 * sit between other builder steps. A null result throws a NullPointerException.
 */
package app.di2;

import app.interceptor.AuthInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class ClientBuilderFactory implements Provider {
  private final NetworkModule module;

  private final Provider builderProvider;

  /**
   * Must yield an AuthInterceptor, the type ResponseCacheFactory returns; get() casts it to that
   * type.
   */
  private final Provider responseCacheProvider;

  public ClientBuilderFactory(NetworkModule module, Provider builderProvider,
      Provider responseCacheProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.responseCacheProvider = responseCacheProvider;
  }

  public static ClientBuilderFactory create(NetworkModule module, Provider builderProvider,
      Provider responseCacheProvider) {
    return new ClientBuilderFactory(module, builderProvider, responseCacheProvider);
  }

  public static OkHttpClient.Builder provideClientBuilder(NetworkModule module, OkHttpClient.Builder builder,
      AuthInterceptor authInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.addAuthInterceptor(builder, authInterceptor));
  }

  @Override
  public OkHttpClient.Builder get() {
    // Both providers are resolved anew on every call, so each call may pass a different builder to
    // the module.
    return provideClientBuilder(this.module, (OkHttpClient.Builder) this.builderProvider.get(), (AuthInterceptor) this.responseCacheProvider.get());
  }
}
