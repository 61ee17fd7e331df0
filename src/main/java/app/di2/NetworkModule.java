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
import app.config.BaseUrlResolver;
import R9.m_2;

import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds OkHttp clients and Retrofit instances. Methods that take a builder change it in place and
 * return the same object, so the order of calls decides the final setup.
 */
public final class NetworkModule {

   /**
    * Only calls build(). Base URL, client and converters must already be on the builder, and
    * build() throws IllegalStateException without a base URL.
    */
   public final Retrofit buildRetrofit(Retrofit.Builder builder) {
      m_2.g(builder, "builder");
      Retrofit retrofit = builder.build();
      m_2.f(retrofit, "build(...)");
      return retrofit;
   }

   /**
    * Retrofit.create returns a proxy for the interface. MediaSetApi is also created in
    * createAccountService, each from whichever Retrofit is passed.
    */
   public final MediaSetApi createAuthService(Retrofit retrofit) {
      m_2.g(retrofit, "retrofit");
      Object service = retrofit.create(MediaSetApi.class);
      m_2.f(service, "create(...)");
      return (MediaSetApi)service;
   }

   public final SessionApi createUserService(Retrofit retrofit) {
      m_2.g(retrofit, "retrofit");
      Object service = retrofit.create(SessionApi.class);
      m_2.f(service, "create(...)");
      return (SessionApi)service;
   }

   public final VideoFileApi createProductService(Retrofit retrofit) {
      m_2.g(retrofit, "retrofit");
      Object service = retrofit.create(VideoFileApi.class);
      m_2.f(service, "create(...)");
      return (VideoFileApi)service;
   }

   public final ProcessingUploadApi createBannerService(Retrofit retrofit) {
      m_2.g(retrofit, "retrofit");
      Object service = retrofit.create(ProcessingUploadApi.class);
      m_2.f(service, "create(...)");
      return (ProcessingUploadApi)service;
   }

   public final StabilizedUploadApi createOrderService(Retrofit retrofit) {
      m_2.g(retrofit, "retrofit");
      Object service = retrofit.create(StabilizedUploadApi.class);
      m_2.f(service, "create(...)");
      return (StabilizedUploadApi)service;
   }

   public final MediaSetApi createAccountService(Retrofit retrofit) {
      m_2.g(retrofit, "retrofit");
      Object service = retrofit.create(MediaSetApi.class);
      m_2.f(service, "create(...)");
      return (MediaSetApi)service;
   }

   public final AuthInterceptor createAuthInterceptor(AuthPreference authPreference) {
      m_2.g(authPreference, "authPreference");
      return new AuthInterceptor(authPreference);
   }

   /**
    * Returns null when getCacheDir gives null, so callers must accept a missing cache.
    */
   public final Cache provideHttpCache(Context context) {
      m_2.g(context, "context");
      File cacheDir = context.getCacheDir();
      if (cacheDir != null) {
         File file = new File(cacheDir, "AppHttpCache");
         // 50 MiB
         return new Cache(file, 52428800L);
      } else {
         return null;
      }
   }

   public final HeaderInterceptor createHeaderInterceptor(Context context, LanguageManager languageManager) {
      m_2.g(context, "context");
      m_2.g(languageManager, "languageManager");
      return new HeaderInterceptor(context, languageManager);
   }

   public final HttpErrorInterceptor createHttpErrorInterceptor(HttpErrorUtils httpErrorUtils) {
      m_2.g(httpErrorUtils, "httpErrorUtils");
      return new HttpErrorInterceptor(httpErrorUtils);
   }

   /**
    * OkHttp runs application interceptors in the order they were added. The error interceptor goes
    * last, after the header and any auth interceptor, so it is the first to see each response. The
    * four client methods below do the same thing.
    */
   public final OkHttpClient createHttpClient(OkHttpClient.Builder builder, HttpErrorInterceptor httpErrorInterceptor) {
      m_2.g(builder, "builder");
      m_2.g(httpErrorInterceptor, "httpErrorInterceptor");
      return builder.addInterceptor(httpErrorInterceptor).build();
   }

   public final OkHttpClient createRetryHttpClient(OkHttpClient.Builder builder, HttpErrorInterceptor httpErrorInterceptor) {
      m_2.g(builder, "builder");
      m_2.g(httpErrorInterceptor, "httpErrorInterceptor");
      return builder.addInterceptor(httpErrorInterceptor).build();
   }

   /**
    * Starts a new builder with 60000 ms (60 s) connect and read timeouts. The header interceptor
    * is added first, so it runs before any interceptor added later.
    */
   public final OkHttpClient.Builder createClientBuilder(Cache cache, HeaderInterceptor headerInterceptor) {
      m_2.g(headerInterceptor, "headerInterceptor");
      OkHttpClient.Builder builder = (new OkHttpClient.Builder()).connectTimeout(60000L, TimeUnit.MILLISECONDS).readTimeout(60000L, TimeUnit.MILLISECONDS);
      builder.addInterceptor(headerInterceptor);
      return builder;
   }

   /**
    * Appends AuthInterceptor to the builder. If this is called before one of the client methods,
    * it runs after HeaderInterceptor and before the error interceptor.
    */
   public final OkHttpClient.Builder addAuthInterceptor(OkHttpClient.Builder builder, AuthInterceptor authInterceptor) {
      m_2.g(builder, "builder");
      m_2.g(authInterceptor, "authInterceptor");
      builder.addInterceptor(authInterceptor);
      return builder;
   }

   /**
    * Replaces the connect and read timeouts with getUploadTimeout() read as seconds; for example,
    * 120 gives two-minute timeouts. The write timeout keeps OkHttp's default.
    */
   public final OkHttpClient.Builder applyPrimaryTimeouts(OkHttpClient.Builder builder, RemoteConfigManager remoteConfigManager) {
      m_2.g(builder, "builder");
      m_2.g(remoteConfigManager, "remoteConfigManager");
      builder.connectTimeout(remoteConfigManager.getUploadTimeout(), TimeUnit.SECONDS).readTimeout(remoteConfigManager.getUploadTimeout(), TimeUnit.SECONDS);
      return builder;
   }

   /**
    * Same as applyPrimaryTimeouts but uses getUploadVideoTimeout(). If both are applied to one
    * builder, the later call wins.
    */
   public final OkHttpClient.Builder applySecondaryTimeouts(OkHttpClient.Builder builder, RemoteConfigManager remoteConfigManager) {
      m_2.g(builder, "builder");
      m_2.g(remoteConfigManager, "remoteConfigManager");
      builder.connectTimeout(remoteConfigManager.getUploadVideoTimeout(), TimeUnit.SECONDS).readTimeout(remoteConfigManager.getUploadVideoTimeout(), TimeUnit.SECONDS);
      return builder;
   }

   public final OkHttpClient createErrorHttpClient(OkHttpClient.Builder builder, HttpErrorInterceptor httpErrorInterceptor) {
      m_2.g(builder, "builder");
      m_2.g(httpErrorInterceptor, "httpErrorInterceptor");
      return builder.addInterceptor(httpErrorInterceptor).build();
   }

   public final OkHttpClient createLoggingHttpClient(OkHttpClient.Builder builder, HttpErrorInterceptor httpErrorInterceptor) {
      m_2.g(builder, "builder");
      m_2.g(httpErrorInterceptor, "httpErrorInterceptor");
      return builder.addInterceptor(httpErrorInterceptor).build();
   }

   /**
    * This, buildRetrofit, buildRetrofitWithConverters and buildRetrofitNoConverters all just call
    * build() on the builder as given.
    */
   public final Retrofit buildRetrofitFromBuilder(Retrofit.Builder builder) {
      m_2.g(builder, "builder");
      Retrofit retrofit = builder.build();
      m_2.f(retrofit, "build(...)");
      return retrofit;
   }

   public final Retrofit buildRetrofitWithConverters(Retrofit.Builder builder) {
      m_2.g(builder, "builder");
      Retrofit retrofit = builder.build();
      m_2.f(retrofit, "build(...)");
      return retrofit;
   }

   /**
    * Uses a fresh Retrofit.Builder with the injected Gson, so VinModel parsing follows whatever
    * adapters that Gson has. Retrofit's baseUrl throws IllegalArgumentException unless the
    * resolved URL's path ends in "/".
    */
   public final Retrofit.Builder createTestModeRetrofitBuilder(OkHttpClient client, Gson gson, BaseUrlManager testModeManager) {
      m_2.g(client, "client");
      m_2.g(gson, "gson");
      m_2.g(testModeManager, "testModeManager");
      Retrofit.Builder retrofitBuilder = (new Retrofit.Builder()).baseUrl(BaseUrlResolver.resolve(testModeManager)).client(client).addConverterFactory(GsonConverterFactory.create(gson));
      m_2.f(retrofitBuilder, "addConverterFactory(...)");
      return retrofitBuilder;
   }

   /**
    * Sets only the client. Retrofit.Builder.client returns the same builder, so the caller's
    * builder is changed too.
    */
   public final Retrofit.Builder withClient(Retrofit.Builder builder, OkHttpClient client) {
      m_2.g(builder, "builder");
      m_2.g(client, "client");
      Retrofit.Builder retrofitBuilder = builder.client(client);
      m_2.f(retrofitBuilder, "client(...)");
      return retrofitBuilder;
   }

   /**
    * Same as configureScalarBuilder. Calling either twice on one builder adds the scalars
    * converter twice. Retrofit tries converters in the order they were added, so earlier ones take
    * precedence.
    */
   public final Retrofit.Builder addScalarsConverter(Retrofit.Builder builder, OkHttpClient client) {
      m_2.g(builder, "builder");
      m_2.g(client, "client");
      Retrofit.Builder retrofitBuilder = builder.client(client).addConverterFactory(ScalarsConverterFactory.create());
      m_2.f(retrofitBuilder, "addConverterFactory(...)");
      return retrofitBuilder;
   }

   public final Retrofit.Builder configureScalarBuilder(Retrofit.Builder builder, OkHttpClient client) {
      m_2.g(builder, "builder");
      m_2.g(client, "client");
      Retrofit.Builder retrofitBuilder = builder.client(client).addConverterFactory(ScalarsConverterFactory.create());
      m_2.f(retrofitBuilder, "addConverterFactory(...)");
      return retrofitBuilder;
   }

   /**
    * Standalone Retrofit with only the scalars converter, so beyond Retrofit's built-in body types
    * its services map only String, primitives and boxed primitives.
    */
   public final Retrofit buildTestModeRetrofit(OkHttpClient client, BaseUrlManager testModeManager) {
      m_2.g(client, "client");
      m_2.g(testModeManager, "testModeManager");
      Retrofit retrofit = (new Retrofit.Builder()).baseUrl(BaseUrlResolver.resolve(testModeManager)).client(client).addConverterFactory(ScalarsConverterFactory.create()).build();
      m_2.f(retrofit, "build(...)");
      return retrofit;
   }

   public final Retrofit buildRetrofitNoConverters(Retrofit.Builder builder) {
      m_2.g(builder, "builder");
      Retrofit retrofit = builder.build();
      m_2.f(retrofit, "build(...)");
      return retrofit;
   }
}
