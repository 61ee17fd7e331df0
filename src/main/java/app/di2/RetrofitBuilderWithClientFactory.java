package app.di2;

import E9.a_2;
import d9.b_2;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies a Retrofit.Builder with the given client and a scalars converter added, through
 * NetworkModule.configureScalarBuilder.
 */
public final class RetrofitBuilderWithClientFactory implements a_2<Retrofit.Builder> {
  private final NetworkModule module;

  private final a_2<Retrofit.Builder> builderProvider;

  private final a_2<OkHttpClient> clientProvider;

  public RetrofitBuilderWithClientFactory(NetworkModule module,
      a_2<Retrofit.Builder> builderProvider, a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The module changes the builder in place, so a builder shared elsewhere keeps this client and
    // converter.
    return provideInstance(module, builderProvider.get(), clientProvider.get());
  }

  public static RetrofitBuilderWithClientFactory create(NetworkModule module,
      a_2<Retrofit.Builder> builderProvider, a_2<OkHttpClient> clientProvider) {
    return new RetrofitBuilderWithClientFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit.Builder provideInstance(NetworkModule module,
      Retrofit.Builder builder, OkHttpClient client) {
    return b_2.c(module.configureScalarBuilder(builder, client));
  }
}
