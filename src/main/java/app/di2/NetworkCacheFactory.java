/*
 * Makes a HeaderInterceptor from a Context and a LanguageManager through the module's
 * createHeaderInterceptor. CacheClientBuilderFactory takes this interceptor as its second input. A
 * null result throws a NullPointerException.
 */
package app.di2;

import android.content.Context;

import app.interceptor.HeaderInterceptor;
import app.locale.LanguageManager;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NetworkCacheFactory implements Provider {
  private final NetworkModule module;

  private final Provider contextProvider;

  /**
   * Must yield a LanguageManager; get() casts its value to that type.
   */
  private final Provider interceptorProvider;

  public NetworkCacheFactory(NetworkModule module, Provider contextProvider, Provider interceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static NetworkCacheFactory create(NetworkModule module, Provider contextProvider, Provider interceptorProvider) {
    return new NetworkCacheFactory(module, contextProvider, interceptorProvider);
  }

  public static HeaderInterceptor provideNetworkCache(NetworkModule module, Context context, LanguageManager languageManager) {
    return Preconditions.checkNotNullFromProvides(module.createHeaderInterceptor(context, languageManager));
  }

  @Override
  public HeaderInterceptor get() {
    // The Context comes first and the LanguageManager second, matching provideNetworkCache; both
    // are fetched on every call.
    return provideNetworkCache(this.module, (Context) this.contextProvider.get(), (LanguageManager) this.interceptorProvider.get());
  }
}
