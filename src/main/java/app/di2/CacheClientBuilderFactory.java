/*
 * Starts an OkHttpClient.Builder from an okhttp Cache and a HeaderInterceptor through the module's
 * createClientBuilder. Its Cache input has the type CacheFactory returns, and its interceptor
 * input has the type NetworkCacheFactory returns. A null builder from the module throws a
 * NullPointerException.
 */
package app.di2;

import app.interceptor.HeaderInterceptor;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class CacheClientBuilderFactory implements Provider {
  private final NetworkModule module;

  private final Provider cacheProvider;

  /**
   * This provider must yield a HeaderInterceptor, not a cache; get() casts it to that type and
   * throws ClassCastException otherwise.
   */
  private final Provider networkCacheProvider;

  public CacheClientBuilderFactory(NetworkModule module, Provider cacheProvider,
      Provider networkCacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.networkCacheProvider = networkCacheProvider;
  }

  public static CacheClientBuilderFactory create(NetworkModule module, Provider cacheProvider,
      Provider networkCacheProvider) {
    return new CacheClientBuilderFactory(module, cacheProvider, networkCacheProvider);
  }

  public static OkHttpClient.Builder provideCacheClientBuilder(NetworkModule module, Cache cache,
      HeaderInterceptor headerInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.createClientBuilder(cache, headerInterceptor));
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideCacheClientBuilder(this.module, (Cache) this.cacheProvider.get(), (HeaderInterceptor) this.networkCacheProvider.get());
  }
}
