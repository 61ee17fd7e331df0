package app.di2;

import app.input.HttpErrorUtils;
import app.interceptor.HttpErrorInterceptor;

import javax.inject.Provider;

/**
 * Supplies the HttpErrorInterceptor that all four OkHttpClient factories here take as their second
 * dependency.
 */
public final class HttpSettingsFactory implements Provider {
  private final AppModule module;

  private final Provider preferencesProvider;

  public HttpSettingsFactory(AppModule module, Provider preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static HttpSettingsFactory create(AppModule module, Provider preferencesProvider) {
    return new HttpSettingsFactory(module, preferencesProvider);
  }

  public static HttpErrorInterceptor provideHttpSettings(AppModule module, HttpErrorUtils httpErrorUtils) {
    return d9.b_2.c(module.createHttpErrorInterceptor(httpErrorUtils));
  }

  @Override
  public HttpErrorInterceptor get() {
    // preferencesProvider must yield HttpErrorUtils. The module runs again on every call.
    return provideHttpSettings(this.module, (HttpErrorUtils) this.preferencesProvider.get());
  }
}
