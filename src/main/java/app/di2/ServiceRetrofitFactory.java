/*
 * Supplies the videoUpload Retrofit by passing a builder from builderProvider to
 * NetworkModule.buildRetrofitNoConverters, which only calls build(). The builder is fetched again
 * on each get(), and provideInstance throws when the module returns null. This class stores no
 * Retrofit.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ServiceRetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public ServiceRetrofitFactory(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider.get());
  }

  public static ServiceRetrofitFactory create(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider) {
    return new ServiceRetrofitFactory(module, builderProvider);
  }

  public static Retrofit provideInstance(NetworkModule module, Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(module.buildRetrofitNoConverters(builder));
  }
}
