/*
 * Supplies a ProcessingUploadApi for injection: get() takes a Retrofit from retrofitProvider and
 * passes it, with the NetworkModule, to createBannerService. A null result from the module is
 * rejected by Dagger's Preconditions check with a NullPointerException.
 */
package app.di2;

import app.network.ProcessingUploadApi;

import javax.inject.Provider;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class AccountApiFactory implements Provider {
  private final NetworkModule module;

  private final Provider retrofitProvider;

  public AccountApiFactory(NetworkModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AccountApiFactory create(NetworkModule module, Provider retrofitProvider) {
    return new AccountApiFactory(module, retrofitProvider);
  }

  public static ProcessingUploadApi provideAccountApi(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.createBannerService(retrofit));
  }

  @Override
  public ProcessingUploadApi get() {
    // Each call asks the provider again and calls the module again; nothing in this class caches
    // the service.
    return provideAccountApi(this.module, (Retrofit) this.retrofitProvider.get());
  }
}
