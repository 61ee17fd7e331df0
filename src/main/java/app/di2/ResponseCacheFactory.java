/*
 * Makes the AuthInterceptor by passing the AuthPreference from configProvider to the module's
 * createAuthInterceptor. ClientBuilderFactory takes this interceptor as its second input. A null
 * result throws a NullPointerException.
 */
package app.di2;

import app.interceptor.AuthInterceptor;
import app.preference.AuthPreference;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ResponseCacheFactory implements Provider {
  private final NetworkModule module;

  private final Provider configProvider;

  public ResponseCacheFactory(NetworkModule module, Provider configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static ResponseCacheFactory create(NetworkModule module, Provider configProvider) {
    return new ResponseCacheFactory(module, configProvider);
  }

  public static AuthInterceptor provideResponseCache(NetworkModule module, AuthPreference authPreference) {
    return Preconditions.checkNotNullFromProvides(module.createAuthInterceptor(authPreference));
  }

  @Override
  public AuthInterceptor get() {
    // The provider's value is cast to AuthPreference, and it is fetched again on every call.
    return provideResponseCache(this.module, (AuthPreference) this.configProvider.get());
  }
}
