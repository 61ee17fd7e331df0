/*
 * Supplies the Retrofit instance built by NetworkModule.buildRetrofitFromBuilder, the one
 * qualified as photoUpload. get() fetches a builder from builderProvider and passes it, with the
 * module, to provideInstance, which runs the module method and throws on a null result. No
 * instance is cached here.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ApiRetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ApiRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider.get());
  }

  public static ApiRetrofitFactory create(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider) {
    return new ApiRetrofitFactory(module, builderProvider);
  }

  public static Retrofit provideInstance(NetworkModule module, Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(module.buildRetrofitFromBuilder(builder));
  }
}
