/*
 * Passes a Retrofit.Builder and an OkHttpClient to the module's addScalarsConverter and returns
 * the resulting builder. Its output has the type RetrofitFactory takes, so it can feed that step.
 * A null result from the module throws a NullPointerException.
 */
package app.di2;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class ConfiguredRetrofitBuilderFactory implements Provider {
  private final NetworkModule module;

  private final Provider retrofitBuilderProvider;

  private final Provider clientProvider;

  public ConfiguredRetrofitBuilderFactory(NetworkModule module, Provider retrofitBuilderProvider,
      Provider clientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientProvider = clientProvider;
  }

  public static ConfiguredRetrofitBuilderFactory create(NetworkModule module,
      Provider retrofitBuilderProvider, Provider clientProvider) {
    return new ConfiguredRetrofitBuilderFactory(module, retrofitBuilderProvider, clientProvider);
  }

  public static Retrofit.Builder provideConfiguredRetrofitBuilder(NetworkModule module, Retrofit.Builder builder,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(module.addScalarsConverter(builder, okHttpClient));
  }

  @Override
  public Retrofit.Builder get() {
    // The builder provider's value goes first and the client second, in the order
    // provideConfiguredRetrofitBuilder declares; each provider is resolved on every call.
    return provideConfiguredRetrofitBuilder(this.module, (Retrofit.Builder) this.retrofitBuilderProvider.get(), (OkHttpClient) this.clientProvider.get());
  }
}
