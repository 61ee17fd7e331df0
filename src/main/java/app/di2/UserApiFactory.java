/*
 * Supplies a StabilizedUploadApi by handing the Retrofit from retrofitProvider to the module's
 * createOrderService. A null result makes Dagger's Preconditions check throw a
 * NullPointerException.
 */
package app.di2;

import app.network.StabilizedUploadApi;

import javax.inject.Provider;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class UserApiFactory implements Provider {
  private final NetworkModule module;

  private final Provider retrofitProvider;

  public UserApiFactory(NetworkModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static UserApiFactory create(NetworkModule module, Provider retrofitProvider) {
    return new UserApiFactory(module, retrofitProvider);
  }

  public static StabilizedUploadApi provideUserApi(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.createOrderService(retrofit));
  }

  @Override
  public StabilizedUploadApi get() {
    // Every call fetches a Retrofit and calls the module again; the service is not cached here.
    return provideUserApi(this.module, (Retrofit) this.retrofitProvider.get());
  }
}
