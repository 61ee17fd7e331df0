/*
 * Supplies a MediaSetApi by handing the Retrofit from retrofitProvider to the module's
 * createAuthService. A null result is turned into a NullPointerException by Dagger's Preconditions
 * check.
 */
package app.di2;

import app.network.MediaSetApi;

import javax.inject.Provider;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Provider {
  private final NetworkModule module;

  private final Provider retrofitProvider;

  public ApiServiceFactory(NetworkModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory create(NetworkModule module, Provider retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  public static MediaSetApi provideApiService(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.createAuthService(retrofit));
  }

  @Override
  public MediaSetApi get() {
    // Nothing is cached: every get() fetches a Retrofit and calls the module afresh.
    return provideApiService(this.module, (Retrofit) this.retrofitProvider.get());
  }
}
