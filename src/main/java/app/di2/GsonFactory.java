package app.di2;

import E9.a_2;
import com.google.gson.Gson;
import d9.b_2;

/**
 * Each get() builds a new Gson with the VinModel deserializer registered.
 */
public final class GsonFactory implements a_2<Gson> {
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
    return b_2.c(module.createGson());
  }
}
