package app.di2;

import app.network.ProcessingUploadApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ProcessingUploadApi through module.createBannerService, using the Retrofit from
 * retrofitProvider.
 */
public final class AccountApiFactory implements Provider {
  private final AppModule module;

  private final Provider retrofitProvider;

  public AccountApiFactory(AppModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AccountApiFactory create(AppModule module, Provider retrofitProvider) {
    return new AccountApiFactory(module, retrofitProvider);
  }

  public static ProcessingUploadApi provideAccountApi(AppModule module, Retrofit retrofit) {
    return d9.b_2.c(module.createBannerService(retrofit));
  }

  @Override
  public ProcessingUploadApi get() {
    // Each call fetches the Retrofit from the provider. Any other type fails the cast with
    // ClassCastException.
    return provideAccountApi(this.module, (Retrofit) this.retrofitProvider.get());
  }
}
