/*
 * Supplies a VideoFileApi by handing the Retrofit from retrofitProvider to the module's
 * createProductService. A null result makes Dagger's Preconditions check throw a
 * NullPointerException.
 */
package app.di2;

import app.network.VideoFileApi;

import javax.inject.Provider;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class CacheApiFactory implements Provider {
  private final NetworkModule module;

  private final Provider retrofitProvider;

  public CacheApiFactory(NetworkModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CacheApiFactory create(NetworkModule module, Provider retrofitProvider) {
    return new CacheApiFactory(module, retrofitProvider);
  }

  public static VideoFileApi provideCacheApi(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.createProductService(retrofit));
  }

  @Override
  public VideoFileApi get() {
    // Every call fetches a new Retrofit from the provider and calls the module again; nothing is
    // kept between calls.
    return provideCacheApi(this.module, (Retrofit) this.retrofitProvider.get());
  }
}
