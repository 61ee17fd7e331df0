/*
 * Builds an OkHttpClient by passing a builder and an HttpErrorInterceptor to the module's
 * createLoggingHttpClient. get() resolves both providers on every call, and a null result from the
 * module is rejected with a NullPointerException.
 */
package app.di2;

import app.interceptor.HttpErrorInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class AuthClientFactory implements Provider {
  private final NetworkModule module;

  private final Provider builderProvider;

  /**
   * Despite its name, this provider must yield an HttpErrorInterceptor, because get() casts its
   * value to that type.
   */
  private final Provider settingsProvider;

  public AuthClientFactory(NetworkModule module, Provider builderProvider,
      Provider settingsProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AuthClientFactory create(NetworkModule module, Provider builderProvider,
      Provider settingsProvider) {
    return new AuthClientFactory(module, builderProvider, settingsProvider);
  }

  public static OkHttpClient provideAuthClient(NetworkModule module, OkHttpClient.Builder builder,
      HttpErrorInterceptor httpErrorInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.createLoggingHttpClient(builder, httpErrorInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // Argument order matters: the builder goes first and the interceptor second, matching
    // provideAuthClient's parameters.
    return provideAuthClient(this.module, (OkHttpClient.Builder) this.builderProvider.get(), (HttpErrorInterceptor) this.settingsProvider.get());
  }
}
