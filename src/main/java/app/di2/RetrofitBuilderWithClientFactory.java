/*
 * Supplies the videoUpload Retrofit.Builder by passing a builder and an OkHttpClient to
 * NetworkModule.configureScalarBuilder, which sets that client and appends the scalars converter.
 * get() resolves the builder before the client and hands both to provideInstance, which throws on
 * a null module result.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitBuilderWithClientFactory implements Provider<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitBuilderWithClientFactory(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Each call fetches a new builder and client from the providers; no result is cached.
    return provideInstance(module, builderProvider.get(), clientProvider.get());
  }

  public static RetrofitBuilderWithClientFactory create(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new RetrofitBuilderWithClientFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit.Builder provideInstance(NetworkModule module,
      Retrofit.Builder builder, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(module.configureScalarBuilder(builder, client));
  }
}
