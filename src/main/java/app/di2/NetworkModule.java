/*
 * Dagger module that assembles the HTTP stack in layers keyed by @Named qualifiers. A new base
 * OkHttpClient.Builder gets 60-second timeouts, an optional disk cache and the header interceptor.
 * The session client adds only the error interceptor to that base. The main, photoUpload and
 * videoUpload clients start from an auth builder that adds the auth interceptor, and each adds the
 * error interceptor last. A main Retrofit.Builder with the resolved base URL and Gson is then
 * pointed at these clients to form the session, photoUpload and videoUpload Retrofits. Retrofits,
 * clients and the cache are @Singleton; builders and interceptors are unscoped, so each consumer
 * of a builder gets a new one to change.
 */
package app.di2;

import android.content.Context;

import app.input.HttpErrorUtils;
import app.locale.LanguageManager;
import app.mediaset2.BaseUrlManager;
import app.mediaset2.RemoteConfigManager;
import app.network.MediaSetApi;
import app.network.ProcessingUploadApi;
import app.network.SessionApi;
import app.network.StabilizedUploadApi;
import app.network.VideoFileApi;
import app.interceptor.AuthInterceptor;
import app.interceptor.HeaderInterceptor;
import app.interceptor.HttpErrorInterceptor;
import app.preference.AuthPreference;
import app.network.BaseUrlResolver;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import androidx.annotation.Nullable;
import dagger.Module;
import dagger.Provides;
import javax.inject.Named;
import javax.inject.Singleton;

@Module
public final class NetworkModule {

   @Provides
   @Singleton
   @Named("main")
   public final Retrofit buildRetrofit(@Named("main") Retrofit.Builder builder) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      // This Retrofit carries the main client, so its calls pass through the header, auth and
      // error interceptors in that order.
      Retrofit retrofit = builder.build();
      Intrinsics.checkNotNullExpressionValue(retrofit, "build(...)");
      return retrofit;
   }

   @Provides
   @Singleton
   public final MediaSetApi createAuthService(@Named("main") Retrofit retrofit) {
      Intrinsics.checkNotNullParameter(retrofit, "retrofit");
      // Serves the unqualified MediaSetApi binding; createAccountService makes a second, separate
      // instance from the same Retrofit under the account qualifier.
      Object service = retrofit.create(MediaSetApi.class);
      Intrinsics.checkNotNullExpressionValue(service, "create(...)");
      return (MediaSetApi)service;
   }

   @Provides
   @Singleton
   public final SessionApi createUserService(@Named("session") Retrofit retrofit) {
      Intrinsics.checkNotNullParameter(retrofit, "retrofit");
      // The session Retrofit's client has no AuthInterceptor, so SessionApi requests get the
      // header and error interceptors only.
      Object service = retrofit.create(SessionApi.class);
      Intrinsics.checkNotNullExpressionValue(service, "create(...)");
      return (SessionApi)service;
   }

   @Provides
   @Singleton
   public final VideoFileApi createProductService(@Named("scalars") Retrofit retrofit) {
      Intrinsics.checkNotNullParameter(retrofit, "retrofit");
      // The scalars Retrofit has only ScalarsConverterFactory, so VideoFileApi bodies are
      // converted by that converter and not by Gson.
      Object service = retrofit.create(VideoFileApi.class);
      Intrinsics.checkNotNullExpressionValue(service, "create(...)");
      return (VideoFileApi)service;
   }

   @Provides
   @Singleton
   public final ProcessingUploadApi createBannerService(@Named("photoUpload") Retrofit retrofit) {
      Intrinsics.checkNotNullParameter(retrofit, "retrofit");
      // Uses the photoUpload Retrofit, whose client takes its timeouts from getUploadTimeout.
      Object service = retrofit.create(ProcessingUploadApi.class);
      Intrinsics.checkNotNullExpressionValue(service, "create(...)");
      return (ProcessingUploadApi)service;
   }

   @Provides
   @Singleton
   public final StabilizedUploadApi createOrderService(@Named("videoUpload") Retrofit retrofit) {
      Intrinsics.checkNotNullParameter(retrofit, "retrofit");
      // Uses the videoUpload Retrofit, whose client takes its timeouts from getUploadVideoTimeout.
      Object service = retrofit.create(StabilizedUploadApi.class);
      Intrinsics.checkNotNullExpressionValue(service, "create(...)");
      return (StabilizedUploadApi)service;
   }

   @Provides
   @Singleton
   @Named("account")
   public final MediaSetApi createAccountService(@Named("main") Retrofit retrofit) {
      Intrinsics.checkNotNullParameter(retrofit, "retrofit");
      Object service = retrofit.create(MediaSetApi.class);
      Intrinsics.checkNotNullExpressionValue(service, "create(...)");
      return (MediaSetApi)service;
   }

   @Provides
   public final AuthInterceptor createAuthInterceptor(AuthPreference authPreference) {
      Intrinsics.checkNotNullParameter(authPreference, "authPreference");
      // Unscoped, so each client chain that asks for an AuthInterceptor gets its own instance.
      return new AuthInterceptor(authPreference);
   }

   @Provides
   @Singleton
   @Nullable
   public final Cache provideHttpCache(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // getCacheDir can return null; in that case no Cache is made, and the @Nullable binding
      // carries null into createClientBuilder.
      File cacheDir = context.getCacheDir();
      if (cacheDir != null) {
         // The cache lives in an AppHttpCache subfolder of the app's cache directory.
         File file = new File(cacheDir, "AppHttpCache");
         // 50 MiB
         return new Cache(file, 52428800L);
      } else {
         return null;
      }
   }

   @Provides
   public final HeaderInterceptor createHeaderInterceptor(Context context, LanguageManager languageManager) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(languageManager, "languageManager");
      return new HeaderInterceptor(context, languageManager);
   }

   @Provides
   public final HttpErrorInterceptor createHttpErrorInterceptor(HttpErrorUtils httpErrorUtils) {
      Intrinsics.checkNotNullParameter(httpErrorUtils, "httpErrorUtils");
      // Unscoped, so each of the four clients that takes one gets its own HttpErrorInterceptor.
      return new HttpErrorInterceptor(httpErrorUtils);
   }

   @Provides
   @Singleton
   @Named("session")
   public final OkHttpClient createHttpClient(@Named("base") OkHttpClient.Builder builder, HttpErrorInterceptor httpErrorInterceptor) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      Intrinsics.checkNotNullParameter(httpErrorInterceptor, "httpErrorInterceptor");
      // Built on the base builder, not the auth one, so the session client runs the header
      // interceptor, then the error interceptor, and has no AuthInterceptor.
      return builder.addInterceptor(httpErrorInterceptor).build();
   }

   @Provides
   @Singleton
   @Named("main")
   public final OkHttpClient createRetryHttpClient(@Named("auth") OkHttpClient.Builder builder, HttpErrorInterceptor httpErrorInterceptor) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      Intrinsics.checkNotNullParameter(httpErrorInterceptor, "httpErrorInterceptor");
      // Interceptor order on this client is header, auth, then error, because each layer appends
      // to the builder it receives.
      return builder.addInterceptor(httpErrorInterceptor).build();
   }

   @Provides
   @Named("base")
   public final OkHttpClient.Builder createClientBuilder(@Nullable Cache cache, HeaderInterceptor headerInterceptor) {
      Intrinsics.checkNotNullParameter(headerInterceptor, "headerInterceptor");
      // Connect and read timeouts start at 60000 ms, that is 60 seconds; the upload builders later
      // overwrite both with remote-config values given in seconds.
      OkHttpClient.Builder builder = (new OkHttpClient.Builder()).connectTimeout(60000L, TimeUnit.MILLISECONDS).readTimeout(60000L, TimeUnit.MILLISECONDS);
      // A null cache, produced when getCacheDir returned null, leaves the client without an HTTP
      // cache.
      builder.cache(cache);
      // Added first, so the header interceptor runs ahead of every interceptor the other providers
      // append.
      builder.addInterceptor(headerInterceptor);
      return builder;
   }

   @Provides
   @Named("auth")
   public final OkHttpClient.Builder addAuthInterceptor(@Named("base") OkHttpClient.Builder builder, AuthInterceptor authInterceptor) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      Intrinsics.checkNotNullParameter(authInterceptor, "authInterceptor");
      // Changes and returns the same builder it was given, so the result is that new base builder
      // with the auth interceptor appended after the header one.
      builder.addInterceptor(authInterceptor);
      return builder;
   }

   @Provides
   @Named("photoUpload")
   public final OkHttpClient.Builder applyPrimaryTimeouts(@Named("auth") OkHttpClient.Builder builder, RemoteConfigManager remoteConfigManager) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
      // Replaces the base 60-second values. If getUploadTimeout returned 120, connect and read
      // would each become 120 seconds. The value is read twice, once for each timeout.
      builder.connectTimeout(remoteConfigManager.getUploadTimeout(), TimeUnit.SECONDS).readTimeout(remoteConfigManager.getUploadTimeout(), TimeUnit.SECONDS);
      return builder;
   }

   @Provides
   @Named("videoUpload")
   public final OkHttpClient.Builder applySecondaryTimeouts(@Named("auth") OkHttpClient.Builder builder, RemoteConfigManager remoteConfigManager) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
      // Same overwrite using getUploadVideoTimeout; a value of 300 would give 300-second connect
      // and read timeouts.
      builder.connectTimeout(remoteConfigManager.getUploadVideoTimeout(), TimeUnit.SECONDS).readTimeout(remoteConfigManager.getUploadVideoTimeout(), TimeUnit.SECONDS);
      return builder;
   }

   @Provides
   @Singleton
   @Named("photoUpload")
   public final OkHttpClient createErrorHttpClient(@Named("photoUpload") OkHttpClient.Builder builder, HttpErrorInterceptor httpErrorInterceptor) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      Intrinsics.checkNotNullParameter(httpErrorInterceptor, "httpErrorInterceptor");
      // Completes the photoUpload chain: header, auth, then error interceptor, with the upload
      // timeouts.
      return builder.addInterceptor(httpErrorInterceptor).build();
   }

   @Provides
   @Singleton
   @Named("videoUpload")
   public final OkHttpClient createLoggingHttpClient(@Named("videoUpload") OkHttpClient.Builder builder, HttpErrorInterceptor httpErrorInterceptor) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      Intrinsics.checkNotNullParameter(httpErrorInterceptor, "httpErrorInterceptor");
      // The videoUpload client matches the photoUpload one except for where its timeouts come
      // from.
      return builder.addInterceptor(httpErrorInterceptor).build();
   }

   @Provides
   @Singleton
   @Named("photoUpload")
   public final Retrofit buildRetrofitFromBuilder(@Named("photoUpload") Retrofit.Builder builder) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      // Builds what the photoUpload Retrofit.Builder holds: the main base URL and Gson converter,
      // the photoUpload client and the scalars converter.
      Retrofit retrofit = builder.build();
      Intrinsics.checkNotNullExpressionValue(retrofit, "build(...)");
      return retrofit;
   }

   @Provides
   @Singleton
   @Named("session")
   public final Retrofit buildRetrofitWithConverters(@Named("session") Retrofit.Builder builder) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      // Builds the session builder, which is the main builder with its client swapped for the
      // session client.
      Retrofit retrofit = builder.build();
      Intrinsics.checkNotNullExpressionValue(retrofit, "build(...)");
      return retrofit;
   }

   @Provides
   @Named("main")
   public final Retrofit.Builder createTestModeRetrofitBuilder(@Named("main") OkHttpClient client, Gson gson, BaseUrlManager testModeManager) {
      Intrinsics.checkNotNullParameter(client, "client");
      Intrinsics.checkNotNullParameter(gson, "gson");
      Intrinsics.checkNotNullParameter(testModeManager, "testModeManager");
      // The base URL is what BaseUrlResolver.resolve returns for the BaseUrlManager; because this
      // builder is unscoped, the URL is resolved again for each new builder.
      Retrofit.Builder retrofitBuilder = (new Retrofit.Builder()).baseUrl(BaseUrlResolver.resolve(testModeManager)).client(client).addConverterFactory(GsonConverterFactory.create(gson));
      Intrinsics.checkNotNullExpressionValue(retrofitBuilder, "addConverterFactory(...)");
      return retrofitBuilder;
   }

   @Provides
   @Named("session")
   public final Retrofit.Builder withClient(@Named("main") Retrofit.Builder builder, @Named("session") OkHttpClient client) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      Intrinsics.checkNotNullParameter(client, "client");
      // client() replaces the main client on this new main builder and keeps its base URL and Gson
      // converter.
      Retrofit.Builder retrofitBuilder = builder.client(client);
      Intrinsics.checkNotNullExpressionValue(retrofitBuilder, "client(...)");
      return retrofitBuilder;
   }

   @Provides
   @Named("photoUpload")
   public final Retrofit.Builder addScalarsConverter(@Named("main") Retrofit.Builder builder, @Named("photoUpload") OkHttpClient client) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      Intrinsics.checkNotNullParameter(client, "client");
      // The scalars converter is appended after the Gson converter already on the main builder,
      // and Retrofit consults converter factories in the order they were added.
      Retrofit.Builder retrofitBuilder = builder.client(client).addConverterFactory(ScalarsConverterFactory.create());
      Intrinsics.checkNotNullExpressionValue(retrofitBuilder, "addConverterFactory(...)");
      return retrofitBuilder;
   }

   @Provides
   @Named("videoUpload")
   public final Retrofit.Builder configureScalarBuilder(@Named("main") Retrofit.Builder builder, @Named("videoUpload") OkHttpClient client) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      Intrinsics.checkNotNullParameter(client, "client");
      // Same composition as addScalarsConverter, but with the videoUpload client.
      Retrofit.Builder retrofitBuilder = builder.client(client).addConverterFactory(ScalarsConverterFactory.create());
      Intrinsics.checkNotNullExpressionValue(retrofitBuilder, "addConverterFactory(...)");
      return retrofitBuilder;
   }

   @Provides
   @Singleton
   @Named("scalars")
   public final Retrofit buildTestModeRetrofit(@Named("main") OkHttpClient client, BaseUrlManager testModeManager) {
      Intrinsics.checkNotNullParameter(client, "client");
      Intrinsics.checkNotNullParameter(testModeManager, "testModeManager");
      // Unlike the builder-based Retrofits, this one starts from an empty builder, so it has only
      // the scalars converter along with the main client and the resolved base URL.
      Retrofit retrofit = (new Retrofit.Builder()).baseUrl(BaseUrlResolver.resolve(testModeManager)).client(client).addConverterFactory(ScalarsConverterFactory.create()).build();
      Intrinsics.checkNotNullExpressionValue(retrofit, "build(...)");
      return retrofit;
   }

   @Provides
   @Singleton
   @Named("videoUpload")
   public final Retrofit buildRetrofitNoConverters(@Named("videoUpload") Retrofit.Builder builder) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      // The Retrofit built here has the Gson converter from the main builder, the scalars
      // converter and the videoUpload client.
      Retrofit retrofit = builder.build();
      Intrinsics.checkNotNullExpressionValue(retrofit, "build(...)");
      return retrofit;
   }
}
