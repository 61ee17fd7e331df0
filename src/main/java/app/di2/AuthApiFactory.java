package app.di2;

import app.network.MediaSetApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies MediaSetApi through module.createAccountService. ApiServiceFactory supplies the same
 * type through createAuthService.
 */
public final class AuthApiFactory implements Provider {
  private final AppModule module;

  private final Provider retrofitProvider;

  public AuthApiFactory(AppModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AuthApiFactory create(AppModule module, Provider retrofitProvider) {
    return new AuthApiFactory(module, retrofitProvider);
  }

  public static MediaSetApi provideAuthApi(AppModule module, Retrofit retrofit) {
    return d9.b_2.c(module.createAccountService(retrofit));
  }

  @Override
  public MediaSetApi get() {
    // Each call fetches a Retrofit and repeats the module call.
    return provideAuthApi(this.module, (Retrofit) this.retrofitProvider.get());
  }
}
