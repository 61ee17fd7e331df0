/*
 * Passes an OkHttpClient.Builder and a RemoteConfigManager to the module's applyPrimaryTimeouts
 * and returns the builder it gives back. Taking and returning a builder lets this step sit between
 * other builder steps. A null result throws a NullPointerException.
 */
package app.di2;

import app.mediaset2.RemoteConfigManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class InterceptorBuilderFactory implements Provider {
  private final NetworkModule module;

  private final Provider builderProvider;

  /**
   * Despite its name, this provider must yield a RemoteConfigManager; get() casts its value to
   * that type.
   */
  private final Provider interceptorProvider;

  public InterceptorBuilderFactory(NetworkModule module, Provider builderProvider,
      Provider interceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static InterceptorBuilderFactory create(NetworkModule module, Provider builderProvider,
      Provider interceptorProvider) {
    return new InterceptorBuilderFactory(module, builderProvider, interceptorProvider);
  }

  public static OkHttpClient.Builder provideInterceptorBuilder(NetworkModule module, OkHttpClient.Builder builder,
      RemoteConfigManager remoteConfigManager) {
    return Preconditions.checkNotNullFromProvides(module.applyPrimaryTimeouts(builder, remoteConfigManager));
  }

  @Override
  public OkHttpClient.Builder get() {
    // Both providers are queried on every call, so the builder passed to the module may differ
    // from call to call.
    return provideInterceptorBuilder(this.module, (OkHttpClient.Builder) this.builderProvider.get(), (RemoteConfigManager) this.interceptorProvider.get());
  }
}
