/*
 * Makes the HttpErrorInterceptor by passing the HttpErrorUtils from preferencesProvider to the
 * module's createHttpErrorInterceptor. ClientFactory, AuthClientFactory, OkHttpClientFactory and
 * SecureClientFactory each take this type as their second input.
 */
package app.di2;

import app.input.HttpErrorUtils;
import app.interceptor.HttpErrorInterceptor;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class HttpSettingsFactory implements Provider {
  private final NetworkModule module;

  private final Provider preferencesProvider;

  public HttpSettingsFactory(NetworkModule module, Provider preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static HttpSettingsFactory create(NetworkModule module, Provider preferencesProvider) {
    return new HttpSettingsFactory(module, preferencesProvider);
  }

  public static HttpErrorInterceptor provideHttpSettings(NetworkModule module, HttpErrorUtils httpErrorUtils) {
    return Preconditions.checkNotNullFromProvides(module.createHttpErrorInterceptor(httpErrorUtils));
  }

  @Override
  public HttpErrorInterceptor get() {
    // The value is cast to HttpErrorUtils, and a null interceptor from the module throws a
    // NullPointerException.
    return provideHttpSettings(this.module, (HttpErrorUtils) this.preferencesProvider.get());
  }
}
