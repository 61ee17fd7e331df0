/*
 * Creates a Retrofit.Builder from an OkHttpClient, a Gson and a BaseUrlManager through the
 * module's createTestModeRetrofitBuilder. Unlike RetrofitBuilderFactory and
 * ConfiguredRetrofitBuilderFactory, it takes no builder as input and returns a new one. A null
 * result throws a NullPointerException.
 */
package app.di2;

import app.mediaset2.BaseUrlManager;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class RetrofitBuilderConverterFactory implements Provider {
  private final NetworkModule module;

  private final Provider clientProvider;

  private final Provider gsonProvider;

  /**
   * Despite its name, this provider must yield a BaseUrlManager, because get() casts its value to
   * that type.
   */
  private final Provider converterProvider;

  public RetrofitBuilderConverterFactory(NetworkModule module, Provider clientProvider,
      Provider gsonProvider, Provider converterProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.converterProvider = converterProvider;
  }

  public static RetrofitBuilderConverterFactory create(NetworkModule module, Provider clientProvider,
      Provider gsonProvider, Provider converterProvider) {
    return new RetrofitBuilderConverterFactory(module, clientProvider, gsonProvider, converterProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilderWithConverter(NetworkModule module,
      OkHttpClient okHttpClient, Gson gson, BaseUrlManager baseUrlManager) {
    return Preconditions.checkNotNullFromProvides(module.createTestModeRetrofitBuilder(okHttpClient, gson, baseUrlManager));
  }

  @Override
  public Retrofit.Builder get() {
    // Casts each provider's value in constructor order (client, Gson, BaseUrlManager), so swapping
    // providers at construction gives a ClassCastException here. All three are resolved on every
    // call.
    return provideRetrofitBuilderWithConverter(this.module, (OkHttpClient) this.clientProvider.get(), (Gson) this.gsonProvider.get(), (BaseUrlManager) this.converterProvider.get());
  }
}
