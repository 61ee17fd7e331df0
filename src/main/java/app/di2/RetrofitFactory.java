/*
 * Turns a Retrofit.Builder into a Retrofit through the module's buildRetrofitWithConverters. That
 * Retrofit is the input each API factory here takes, such as AccountApiFactory and UserApiFactory.
 * A null result throws a NullPointerException.
 */
package app.di2;

import javax.inject.Provider;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class RetrofitFactory implements Provider {
  private final NetworkModule module;

  private final Provider retrofitBuilderProvider;

  public RetrofitFactory(NetworkModule module, Provider retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  public static RetrofitFactory create(NetworkModule module, Provider retrofitBuilderProvider) {
    return new RetrofitFactory(module, retrofitBuilderProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule module, Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(module.buildRetrofitWithConverters(builder));
  }

  @Override
  public Retrofit get() {
    // A builder is fetched on every call, so each get() can yield a separate Retrofit.
    return provideRetrofit(this.module, (Retrofit.Builder) this.retrofitBuilderProvider.get());
  }
}
