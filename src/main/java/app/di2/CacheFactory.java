/*
 * Supplies an okhttp Cache by passing the Context from contextProvider to the module's
 * provideHttpCache. get() casts the provider's value to Context, so a provider of another type
 * fails with ClassCastException.
 */
package app.di2;

import android.content.Context;

import okhttp3.Cache;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CacheFactory implements Provider {
  private final NetworkModule module;

  private final Provider contextProvider;

  public CacheFactory(NetworkModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CacheFactory create(NetworkModule module, Provider contextProvider) {
    return new CacheFactory(module, contextProvider);
  }

  public static Cache provideCache(NetworkModule module, Context context) {
    // This is the only factory here whose module result is returned without passing through
    // Preconditions.checkNotNullFromProvides.
    return module.provideHttpCache(context);
  }

  @Override
  public Cache get() {
    // Each call looks up the Context again and asks the module for a Cache again, so nothing here
    // ensures a single Cache instance.
    return provideCache(this.module, (Context) this.contextProvider.get());
  }
}
