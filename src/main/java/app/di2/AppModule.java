package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import app.input.MediaFileManager;
import app.locale.LanguageManager;
import app.locale.LocaleManager;
import app.mediaset2.RemoteConfigManager;
import app.svg.export.SvgPngConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brinedex.PiranhaApplication;
import com.brinedex.data.models.vin.VinModel;
import com.brinedex.data.network.deserializer.VinModelDeserializer;

import R9.m_2;

/**
 * Creates app-wide objects from the application. Each method makes a new instance per call, apart
 * from preferences, which the platform caches by name.
 */
public final class AppModule {

   private final PiranhaApplication application;

   public AppModule(PiranhaApplication application) {
      m_2.g(application, "application");
      this.application = application;
   }

   /**
    * Returns the application itself, so anything injected as Context here lives as long as the
    * process.
    */
   public final Context getApplication() {
      return this.application;
   }

   public final Gson createGson() {
      // VinModel values are read through VinModelDeserializer. Other types use Gson's default
      // reflection.
      Gson gson = (new GsonBuilder()).registerTypeAdapter(VinModel.class, new VinModelDeserializer()).create();
      m_2.f(gson, "create(...)");
      return gson;
   }

   public final LanguageManager createLanguageManager(Context context, SharedPreferences preferences, RemoteConfigManager remoteConfigManager) {
      m_2.g(context, "context");
      m_2.g(preferences, "preferences");
      m_2.g(remoteConfigManager, "remoteConfigManager");
      return new LocaleManager(context, preferences, remoteConfigManager);
   }

   public final SharedPreferences createSharedPreferences(Context context) {
      m_2.g(context, "context");
      // Mode 0 is Context.MODE_PRIVATE. Android returns one shared instance per file name within a
      // process.
      SharedPreferences sharedPreferences = context.getSharedPreferences("AppPreference", 0);
      m_2.f(sharedPreferences, "getSharedPreferences(...)");
      return sharedPreferences;
   }

   public final SvgPngConverter createFileStorage(Context context, MediaFileManager fileUtils) {
      m_2.g(context, "context");
      m_2.g(fileUtils, "fileUtils");
      return new SvgPngConverter(context, fileUtils);
   }
}
