/*
 * Builds an ApiClient through ManagerModule.createErrorHandler from a NetworkUtils and an
 * HttpErrorUtils. get() pulls one value from each provider and forwards them, with the module, to
 * provideInstance, which throws on a null result.
 */
package app.di2;

import javax.inject.Provider;
import app.camera360.ApiClient;
import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import dagger.internal.Preconditions;

public final class ErrorHandlerFactory implements Provider<ApiClient> {
  private final ManagerModule module;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<HttpErrorUtils> httpErrorUtilsProvider;

  public ErrorHandlerFactory(ManagerModule module, Provider<NetworkUtils> networkUtilsProvider,
      Provider<HttpErrorUtils> httpErrorUtilsProvider) {
    this.module = module;
    this.networkUtilsProvider = networkUtilsProvider;
    this.httpErrorUtilsProvider = httpErrorUtilsProvider;
  }

  @Override
  public ApiClient get() {
    // Both providers are queried on every call, and the module method is unscoped, so each get()
    // yields a new ApiClient.
    return provideInstance(module, networkUtilsProvider.get(), httpErrorUtilsProvider.get());
  }

  public static ErrorHandlerFactory create(ManagerModule module,
      Provider<NetworkUtils> networkUtilsProvider, Provider<HttpErrorUtils> httpErrorUtilsProvider) {
    return new ErrorHandlerFactory(module, networkUtilsProvider, httpErrorUtilsProvider);
  }

  public static ApiClient provideInstance(ManagerModule module, NetworkUtils networkUtils,
      HttpErrorUtils httpErrorUtils) {
    return Preconditions.checkNotNullFromProvides(module.createErrorHandler(networkUtils, httpErrorUtils));
  }
}
