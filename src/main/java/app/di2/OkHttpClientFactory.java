/*
 * Builds an OkHttpClient by passing a builder and an HttpErrorInterceptor to the module's
 * createRetryHttpClient. Both inputs are fetched from their providers on every call, and a null
 * client is turned into a NullPointerException.
 */
package app.di2;

import app.interceptor.HttpErrorInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class OkHttpClientFactory implements Provider {
  private final NetworkModule module;

  private final Provider builderProvider;

  /**
   * Yields an HttpErrorInterceptor, the type HttpSettingsFactory returns; get() throws
   * ClassCastException if the provider yields another type.
   */
  private final Provider settingsProvider;

  public OkHttpClientFactory(NetworkModule module, Provider builderProvider,
      Provider settingsProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.settingsProvider = settingsProvider;
  }

  public static OkHttpClientFactory create(NetworkModule module, Provider builderProvider,
      Provider settingsProvider) {
    return new OkHttpClientFactory(module, builderProvider, settingsProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule module, OkHttpClient.Builder builder,
      HttpErrorInterceptor httpErrorInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.createRetryHttpClient(builder, httpErrorInterceptor));
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(this.module, (OkHttpClient.Builder) this.builderProvider.get(), (HttpErrorInterceptor) this.settingsProvider.get());
  }
}
