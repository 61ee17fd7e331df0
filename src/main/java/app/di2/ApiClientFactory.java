package app.di2;

import app.network.SessionApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies SessionApi through module.createUserService, using the Retrofit from retrofitProvider.
 */
public final class ApiClientFactory implements Provider {
  private final AppModule module;

  private final Provider retrofitProvider;

  public ApiClientFactory(AppModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiClientFactory create(AppModule module, Provider retrofitProvider) {
    return new ApiClientFactory(module, retrofitProvider);
  }

  public static SessionApi provideApiClient(AppModule module, Retrofit retrofit) {
    return d9.b_2.c(module.createUserService(retrofit));
  }

  @Override
  public SessionApi get() {
    // Nothing is cached here, so every call fetches a Retrofit and asks the module again.
    return provideApiClient(this.module, (Retrofit) this.retrofitProvider.get());
  }
}
