package app.di2;

import E9.a_2;
import d9.b_2;
import retrofit2.Retrofit;

/**
 * Despite the name buildRetrofitNoConverters, any converters already on the builder stay, because
 * the module only calls build().
 */
public final class ServiceRetrofitFactory implements a_2<Retrofit> {
  private final NetworkModule module;

  private final a_2<Retrofit.Builder> builderProvider;

  public ServiceRetrofitFactory(NetworkModule module,
      a_2<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider.get());
  }

  public static ServiceRetrofitFactory create(NetworkModule module,
      a_2<Retrofit.Builder> builderProvider) {
    return new ServiceRetrofitFactory(module, builderProvider);
  }

  public static Retrofit provideInstance(NetworkModule module, Retrofit.Builder builder) {
    return b_2.c(module.buildRetrofitNoConverters(builder));
  }
}
