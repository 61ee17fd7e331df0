/*
 * Dagger module that supplies app-wide objects built around the PiranhaApplication given to its
 * constructor. That application also serves as the Context, which feeds the SharedPreferences,
 * LanguageManager and SvgPngConverter providers. Gson, the preferences and the language manager
 * are @Singleton, so each is shared once per component; the converter provider runs again for
 * every injection.
 */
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

import kotlin.jvm.internal.Intrinsics;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

@Module
public final class AppModule {

   private final PiranhaApplication application;

   public AppModule(PiranhaApplication application) {
      // Fails fast on a null application, because every Context-based provider below depends on
      // it.
      Intrinsics.checkNotNullParameter(application, "application");
      this.application = application;
   }

   @Provides
   public final Context getApplication() {
      return this.application;
   }

   @Provides
   @Singleton
   public final Gson createGson() {
      // Registers VinModelDeserializer, so any VinModel in a JSON payload is read by that adapter
      // instead of Gson's reflection-based default.
      Gson gson = (new GsonBuilder()).registerTypeAdapter(VinModel.class, new VinModelDeserializer()).create();
      Intrinsics.checkNotNullExpressionValue(gson, "create(...)");
      return gson;
   }

   @Provides
   @Singleton
   public final LanguageManager createLanguageManager(Context context, SharedPreferences preferences, RemoteConfigManager remoteConfigManager) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(preferences, "preferences");
      Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
      // Returns a LocaleManager typed as LanguageManager, so consumers depend only on that type.
      return new LocaleManager(context, preferences, remoteConfigManager);
   }

   @Provides
   @Singleton
   public final SharedPreferences createSharedPreferences(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Mode 0 is Context.MODE_PRIVATE, so the AppPreference file can be read only by this app.
      SharedPreferences sharedPreferences = context.getSharedPreferences("AppPreference", 0);
      Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
      return sharedPreferences;
   }

   @Provides
   public final SvgPngConverter createFileStorage(Context context, MediaFileManager fileUtils) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(fileUtils, "fileUtils");
      // This provider is unscoped, so each injection gets a new SvgPngConverter.
      return new SvgPngConverter(context, fileUtils);
   }
}
