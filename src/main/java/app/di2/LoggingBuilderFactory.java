/*
 * Passes an OkHttpClient.Builder and a RemoteConfigManager to the module's applySecondaryTimeouts
 * and returns the resulting builder. It takes the same inputs as InterceptorBuilderFactory but
 * calls a different module method. A null result throws a NullPointerException.
 */
package app.di2;

import app.mediaset2.RemoteConfigManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class LoggingBuilderFactory implements Provider {
  private final NetworkModule module;

  private final Provider builderProvider;

  /**
   * Must yield a RemoteConfigManager, whatever its name suggests; a value of another type makes
   * get() throw ClassCastException.
   */
  private final Provider interceptorProvider;

  public LoggingBuilderFactory(NetworkModule module, Provider builderProvider,
      Provider interceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static LoggingBuilderFactory create(NetworkModule module, Provider builderProvider,
      Provider interceptorProvider) {
    return new LoggingBuilderFactory(module, builderProvider, interceptorProvider);
  }

  public static OkHttpClient.Builder provideLoggingBuilder(NetworkModule module, OkHttpClient.Builder builder,
      RemoteConfigManager remoteConfigManager) {
    return Preconditions.checkNotNullFromProvides(module.applySecondaryTimeouts(builder, remoteConfigManager));
  }

  @Override
  public OkHttpClient.Builder get() {
    // Each get() resolves the builder and the config manager afresh and calls the module again.
    return provideLoggingBuilder(this.module, (OkHttpClient.Builder) this.builderProvider.get(), (RemoteConfigManager) this.interceptorProvider.get());
  }
}
