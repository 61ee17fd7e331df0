/*
 * Supplies the main-qualified Retrofit by handing a builder from builderProvider to
 * NetworkModule.buildRetrofit, which only calls build(). get() resolves the builder again on every
 * call, and provideInstance throws if the module returns null. This class never keeps the Retrofit
 * it returns.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class BuiltRetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public BuiltRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider.get());
  }

  public static BuiltRetrofitFactory create(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider) {
    return new BuiltRetrofitFactory(module, builderProvider);
  }

  public static Retrofit provideInstance(NetworkModule module, Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(module.buildRetrofit(builder));
  }
}
