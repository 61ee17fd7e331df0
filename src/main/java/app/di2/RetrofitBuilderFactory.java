/*
 * Passes a Retrofit.Builder and an OkHttpClient to the module's withClient and returns the builder
 * it gives back. Its output has the type RetrofitFactory takes. A null result from the module
 * throws a NullPointerException.
 */
package app.di2;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class RetrofitBuilderFactory implements Provider {
  private final NetworkModule module;

  private final Provider retrofitBuilderProvider;

  private final Provider clientProvider;

  public RetrofitBuilderFactory(NetworkModule module, Provider retrofitBuilderProvider,
      Provider clientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientProvider = clientProvider;
  }

  public static RetrofitBuilderFactory create(NetworkModule module, Provider retrofitBuilderProvider,
      Provider clientProvider) {
    return new RetrofitBuilderFactory(module, retrofitBuilderProvider, clientProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule module, Retrofit.Builder builder,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(module.withClient(builder, okHttpClient));
  }

  @Override
  public Retrofit.Builder get() {
    // The builder goes first and the client second; both providers are queried on every call, and
    // each value is cast to its expected type.
    return provideRetrofitBuilder(this.module, (Retrofit.Builder) this.retrofitBuilderProvider.get(), (OkHttpClient) this.clientProvider.get());
  }
}
