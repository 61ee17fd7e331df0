package app.di2;

import android.content.Context;

import okhttp3.Cache;

import javax.inject.Provider;

/**
 * Supplies the okhttp3 Cache that module.provideHttpCache returns for the given Context.
 */
public final class CacheFactory implements Provider {
  private final AppModule module;

  private final Provider contextProvider;

  public CacheFactory(AppModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CacheFactory create(AppModule module, Provider contextProvider) {
    return new CacheFactory(module, contextProvider);
  }

  public static Cache provideCache(AppModule module, Context context) {
    // This is the only factory here whose module result is returned without passing through
    // d9.b_2.c.
    return module.provideHttpCache(context);
  }

  @Override
  public Cache get() {
    return provideCache(this.module, (Context) this.contextProvider.get());
  }
}
