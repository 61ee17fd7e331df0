/*
 * Supplies the Gson from AppModule.createGson, which has the VinModel deserializer registered.
 * provideInstance throws if the module returns null, and get() keeps no instance.
 */
package app.di2;

import javax.inject.Provider;
import com.google.gson.Gson;
import dagger.internal.Preconditions;

public final class GsonFactory implements Provider<Gson> {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideInstance(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.createGson());
  }
}
