package app.di2;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Ends the Retrofit chain: module.buildRetrofitWithConverters turns a Builder into the Retrofit
 * that the API factories here take.
 */
public final class RetrofitFactory implements Provider {
  private final AppModule module;

  private final Provider retrofitBuilderProvider;

  public RetrofitFactory(AppModule module, Provider retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  public static RetrofitFactory create(AppModule module, Provider retrofitBuilderProvider) {
    return new RetrofitFactory(module, retrofitBuilderProvider);
  }

  public static Retrofit provideRetrofit(AppModule module, Retrofit.Builder builder) {
    return d9.b_2.c(module.buildRetrofitWithConverters(builder));
  }

  @Override
  public Retrofit get() {
    // A value that is not a Builder fails the cast.
    return provideRetrofit(this.module, (Retrofit.Builder) this.retrofitBuilderProvider.get());
  }
}
