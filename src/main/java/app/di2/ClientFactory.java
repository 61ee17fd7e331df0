/*
 * Builds an OkHttpClient by passing a builder and an HttpErrorInterceptor to the module's
 * createHttpClient. Both inputs are fetched from their providers on every get(), and a null client
 * from the module is turned into a NullPointerException.
 */
package app.di2;

import app.interceptor.HttpErrorInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class ClientFactory implements Provider {
  private final NetworkModule module;

  private final Provider builderProvider;

  /**
   * Yields the HttpErrorInterceptor, the type HttpSettingsFactory returns; get() casts it and
   * throws ClassCastException on another type.
   */
  private final Provider settingsProvider;

  public ClientFactory(NetworkModule module, Provider builderProvider,
      Provider settingsProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ClientFactory create(NetworkModule module, Provider builderProvider,
      Provider settingsProvider) {
    return new ClientFactory(module, builderProvider, settingsProvider);
  }

  public static OkHttpClient provideClient(NetworkModule module, OkHttpClient.Builder builder,
      HttpErrorInterceptor httpErrorInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.createHttpClient(builder, httpErrorInterceptor));
  }

  @Override
  public OkHttpClient get() {
    return provideClient(this.module, (OkHttpClient.Builder) this.builderProvider.get(), (HttpErrorInterceptor) this.settingsProvider.get());
  }
}
