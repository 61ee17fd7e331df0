/*
 * Supplies a MediaSetApi, the same type ApiServiceFactory returns, but built through the module's
 * createAccountService from the Retrofit that retrofitProvider yields. A null from the module
 * throws a NullPointerException.
 */
package app.di2;

import app.network.MediaSetApi;

import javax.inject.Provider;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class AuthApiFactory implements Provider {
  private final NetworkModule module;

  private final Provider retrofitProvider;

  public AuthApiFactory(NetworkModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AuthApiFactory create(NetworkModule module, Provider retrofitProvider) {
    return new AuthApiFactory(module, retrofitProvider);
  }

  public static MediaSetApi provideAuthApi(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.createAccountService(retrofit));
  }

  @Override
  public MediaSetApi get() {
    // The cast to Retrofit fails with ClassCastException if the provider yields another type.
    return provideAuthApi(this.module, (Retrofit) this.retrofitProvider.get());
  }
}
