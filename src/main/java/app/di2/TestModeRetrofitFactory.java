/*
 * Supplies the scalars Retrofit through NetworkModule.buildTestModeRetrofit, which builds a new
 * Retrofit from an OkHttpClient and a base URL resolved from the BaseUrlManager. get() resolves
 * the client before the BaseUrlManager, then provideInstance calls the module and throws if it
 * returns null.
 */
package app.di2;

import javax.inject.Provider;
import app.mediaset2.BaseUrlManager;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class TestModeRetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<BaseUrlManager> testModeProvider;

  public TestModeRetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<BaseUrlManager> testModeProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.testModeProvider = testModeProvider;
  }

  @Override
  public Retrofit get() {
    // No caching happens here, so each call builds another Retrofit from newly resolved
    // dependencies.
    return provideInstance(module, clientProvider.get(), testModeProvider.get());
  }

  public static TestModeRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<BaseUrlManager> testModeProvider) {
    return new TestModeRetrofitFactory(module, clientProvider, testModeProvider);
  }

  public static Retrofit provideInstance(NetworkModule module, OkHttpClient client,
      BaseUrlManager testModeManager) {
    return Preconditions.checkNotNullFromProvides(module.buildTestModeRetrofit(client, testModeManager));
  }
}
