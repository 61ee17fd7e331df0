package app.di2;

import E9.a_2;
import d9.b_2;
import retrofit2.Retrofit;

/**
 * NetworkModule.buildRetrofit only calls build(), so the result depends entirely on how the
 * supplied builder was set up.
 */
public final class BuiltRetrofitFactory implements a_2<Retrofit> {
  private final NetworkModule module;

  private final a_2<Retrofit.Builder> builderProvider;

  public BuiltRetrofitFactory(NetworkModule module, a_2<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider.get());
  }

  public static BuiltRetrofitFactory create(NetworkModule module,
      a_2<Retrofit.Builder> builderProvider) {
    return new BuiltRetrofitFactory(module, builderProvider);
  }

  public static Retrofit provideInstance(NetworkModule module, Retrofit.Builder builder) {
    return b_2.c(module.buildRetrofit(builder));
  }
}
