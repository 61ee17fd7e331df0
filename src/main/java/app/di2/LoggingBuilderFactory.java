package app.di2;

import app.mediaset2.RemoteConfigManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Passes a Builder and a RemoteConfigManager to module.applySecondaryTimeouts, the counterpart of
 * InterceptorBuilderFactory's applyPrimaryTimeouts.
 */
public final class LoggingBuilderFactory implements Provider {
  private final AppModule module;

  private final Provider builderProvider;

  private final Provider interceptorProvider;

  public LoggingBuilderFactory(AppModule module, Provider builderProvider,
      Provider interceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static LoggingBuilderFactory create(AppModule module, Provider builderProvider,
      Provider interceptorProvider) {
    return new LoggingBuilderFactory(module, builderProvider, interceptorProvider);
  }

  public static OkHttpClient.Builder provideLoggingBuilder(AppModule module, OkHttpClient.Builder builder,
      RemoteConfigManager remoteConfigManager) {
    return d9.b_2.c(module.applySecondaryTimeouts(builder, remoteConfigManager));
  }

  @Override
  public OkHttpClient.Builder get() {
    // The Builder comes from builderProvider on every call. If that provider returns a shared
    // instance, each call hands the same Builder to the module again.
    return provideLoggingBuilder(this.module, (OkHttpClient.Builder) this.builderProvider.get(), (RemoteConfigManager) this.interceptorProvider.get());
  }
}
