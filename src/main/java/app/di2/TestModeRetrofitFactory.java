package app.di2;

import E9.a_2;
import app.mediaset2.BaseUrlManager;
import d9.b_2;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds its own Retrofit instead of taking a builder. The base URL comes from BaseUrlResolver for
 * the given BaseUrlManager, and only the scalars converter is added.
 */
public final class TestModeRetrofitFactory implements a_2<Retrofit> {
  private final NetworkModule module;

  private final a_2<OkHttpClient> clientProvider;

  private final a_2<BaseUrlManager> testModeProvider;

  public TestModeRetrofitFactory(NetworkModule module, a_2<OkHttpClient> clientProvider,
      a_2<BaseUrlManager> testModeProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.testModeProvider = testModeProvider;
  }

  @Override
  public Retrofit get() {
    // A new Retrofit is built on every call, so the base URL is resolved again each time.
    return provideInstance(module, clientProvider.get(), testModeProvider.get());
  }

  public static TestModeRetrofitFactory create(NetworkModule module,
      a_2<OkHttpClient> clientProvider, a_2<BaseUrlManager> testModeProvider) {
    return new TestModeRetrofitFactory(module, clientProvider, testModeProvider);
  }

  public static Retrofit provideInstance(NetworkModule module, OkHttpClient client,
      BaseUrlManager testModeManager) {
    return b_2.c(module.buildTestModeRetrofit(client, testModeManager));
  }
}
