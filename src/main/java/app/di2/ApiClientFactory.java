/*
 * Supplies a SessionApi by handing the Retrofit from retrofitProvider to the module's
 * createUserService. A null result makes Dagger's Preconditions check throw a
 * NullPointerException.
 */
package app.di2;

import app.network.SessionApi;

import javax.inject.Provider;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class ApiClientFactory implements Provider {
  private final NetworkModule module;

  private final Provider retrofitProvider;

  public ApiClientFactory(NetworkModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiClientFactory create(NetworkModule module, Provider retrofitProvider) {
    return new ApiClientFactory(module, retrofitProvider);
  }

  public static SessionApi provideApiClient(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.createUserService(retrofit));
  }

  @Override
  public SessionApi get() {
    // The raw Provider result is cast to Retrofit, so a provider of another type fails here with
    // ClassCastException.
    return provideApiClient(this.module, (Retrofit) this.retrofitProvider.get());
  }
}
