package app.di2;

import E9.a_2;
import app.camera360.ApiClient;
import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import d9.b_2;

/**
 * Supplies ApiClient through ManagerModule.createErrorHandler, built from NetworkUtils and
 * HttpErrorUtils.
 */
public final class ErrorHandlerFactory implements a_2<ApiClient> {
  private final ManagerModule module;

  private final a_2<NetworkUtils> networkUtilsProvider;

  private final a_2<HttpErrorUtils> httpErrorUtilsProvider;

  public ErrorHandlerFactory(ManagerModule module, a_2<NetworkUtils> networkUtilsProvider,
      a_2<HttpErrorUtils> httpErrorUtilsProvider) {
    this.module = module;
    this.networkUtilsProvider = networkUtilsProvider;
    this.httpErrorUtilsProvider = httpErrorUtilsProvider;
  }

  @Override
  public ApiClient get() {
    // Both providers are asked on every call, so each get() produces a new ApiClient with whatever
    // those providers return.
    return provideInstance(module, networkUtilsProvider.get(), httpErrorUtilsProvider.get());
  }

  public static ErrorHandlerFactory create(ManagerModule module,
      a_2<NetworkUtils> networkUtilsProvider, a_2<HttpErrorUtils> httpErrorUtilsProvider) {
    return new ErrorHandlerFactory(module, networkUtilsProvider, httpErrorUtilsProvider);
  }

  public static ApiClient provideInstance(ManagerModule module, NetworkUtils networkUtils,
      HttpErrorUtils httpErrorUtils) {
    return b_2.c(module.createErrorHandler(networkUtils, httpErrorUtils));
  }
}
