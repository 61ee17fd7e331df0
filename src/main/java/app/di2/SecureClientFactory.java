/*
 * Builds an OkHttpClient by passing a builder and an HttpErrorInterceptor to the module's
 * createErrorHttpClient. Both inputs are fetched from their providers on every call, and a null
 * client is rejected with a NullPointerException.
 */
package app.di2;

import app.interceptor.HttpErrorInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class SecureClientFactory implements Provider {
  private final NetworkModule module;

  private final Provider builderProvider;

  /**
   * Yields the HttpErrorInterceptor, the type HttpSettingsFactory returns; get() casts it and
   * throws ClassCastException on another type.
   */
  private final Provider settingsProvider;

  public SecureClientFactory(NetworkModule module, Provider builderProvider,
      Provider settingsProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SecureClientFactory create(NetworkModule module, Provider builderProvider,
      Provider settingsProvider) {
    return new SecureClientFactory(module, builderProvider, settingsProvider);
  }

  public static OkHttpClient provideSecureClient(NetworkModule module, OkHttpClient.Builder builder,
      HttpErrorInterceptor httpErrorInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.createErrorHttpClient(builder, httpErrorInterceptor));
  }

  @Override
  public OkHttpClient get() {
    return provideSecureClient(this.module, (OkHttpClient.Builder) this.builderProvider.get(), (HttpErrorInterceptor) this.settingsProvider.get());
  }
}
