package app.di2;

import app.network.StabilizedUploadApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies StabilizedUploadApi through module.createOrderService, using the Retrofit from
 * retrofitProvider.
 */
public final class UserApiFactory implements Provider {
  private final AppModule module;

  private final Provider retrofitProvider;

  public UserApiFactory(AppModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static UserApiFactory create(AppModule module, Provider retrofitProvider) {
    return new UserApiFactory(module, retrofitProvider);
  }

  public static StabilizedUploadApi provideUserApi(AppModule module, Retrofit retrofit) {
    return d9.b_2.c(module.createOrderService(retrofit));
  }

  @Override
  public StabilizedUploadApi get() {
    // Nothing is cached here, so the module method runs again on every call.
    return provideUserApi(this.module, (Retrofit) this.retrofitProvider.get());
  }
}
