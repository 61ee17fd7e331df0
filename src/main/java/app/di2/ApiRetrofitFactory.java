package app.di2;

import E9.a_2;
import d9.b_2;
import retrofit2.Retrofit;

/**
 * Builds whatever builder builderProvider returns, with no further setup, so the base URL must
 * already be set or build() throws IllegalStateException.
 */
public final class ApiRetrofitFactory implements a_2<Retrofit> {
  private final NetworkModule module;

  private final a_2<Retrofit.Builder> builderProvider;

  public ApiRetrofitFactory(NetworkModule module, a_2<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider.get());
  }

  public static ApiRetrofitFactory create(NetworkModule module,
      a_2<Retrofit.Builder> builderProvider) {
    return new ApiRetrofitFactory(module, builderProvider);
  }

  public static Retrofit provideInstance(NetworkModule module, Retrofit.Builder builder) {
    return b_2.c(module.buildRetrofitFromBuilder(builder));
  }
}
