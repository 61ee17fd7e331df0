package app.di2;

import app.network.VideoFileApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies VideoFileApi through module.createProductService, using the Retrofit from
 * retrofitProvider.
 */
public final class CacheApiFactory implements Provider {
  private final AppModule module;

  private final Provider retrofitProvider;

  public CacheApiFactory(AppModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CacheApiFactory create(AppModule module, Provider retrofitProvider) {
    return new CacheApiFactory(module, retrofitProvider);
  }

  public static VideoFileApi provideCacheApi(AppModule module, Retrofit retrofit) {
    return d9.b_2.c(module.createProductService(retrofit));
  }

  @Override
  public VideoFileApi get() {
    // No instance is kept, so every call repeats both the lookup and the module call.
    return provideCacheApi(this.module, (Retrofit) this.retrofitProvider.get());
  }
}
