/*
 * Wraps a Retrofit service for the camera's HTTP API and hands each request to a new interactor
 * object. One of the two configure methods must run first. It builds an OkHttp client with an
 * error interceptor, plus HTTP digest authentication in one variant, creates the service against
 * the camera's base URL and stores it in apiService. Each request method then reads that field and
 * builds a fresh interactor from it and the shared NetworkUtils and HttpErrorUtils. It passes the
 * caller's two-argument callback, which receives a result model and a Throwable. Calling a request
 * method before configuring throws UninitializedPropertyAccessException.
 */
package app.camera360;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.cameracontrol.CameraInfoInteractor;
import app.cameracontrol.CameraListInteractor;
import app.cameracontrol.SessionInteractor;
import app.cameracontrol.TakeInfoInteractor;
import app.cameracontrol.TakePhotoIdInteractor;
import app.cameracontrol.TakePhotoStatusInteractor;
import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.interactor.FileDownloadInteractor;
import app.interceptor.HttpErrorInterceptor;
import app.network.Camera360OscApi;

import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;
import com.google.gson.Gson;
import com.brinedex.data.models.camera360.ApiServiceParamsModel;
import com.brinedex.data.models.camera360.SessionResponseModel;
import com.brinedex.data.models.camera360.TakeInfoModel;
import com.brinedex.data.models.camera360.TakePhotoIDModel;
import com.brinedex.data.models.camera360.TakePhotoStatusModel;
import livestream.LiveStreamModel;
import okhttp3.ResponseBody;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    public static final Companion companion = new Companion(null);

    /**
     * Null until configureWithCredentials or configureWithIp runs. Each call of either method
     * replaces it, so requests started afterwards use the newest client and base URL.
     */
    private Camera360OscApi apiService;
    private final NetworkUtils networkUtils;
    private final HttpErrorUtils httpErrorUtils;
    private final Gson gson;

    /**
     * Both dependencies are checked non-null at once and are passed unchanged to every interactor
     * this client creates.
     */
    public ApiClient(NetworkUtils networkUtils, HttpErrorUtils httpErrorUtils) {
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(httpErrorUtils, "httpErrorUtils");
        this.networkUtils = networkUtils;
        this.httpErrorUtils = httpErrorUtils;
        // One Gson instance is reused by the converter of every service that either configure
        // method builds.
        this.gson = new Gson();
    }

    // The logging interceptor is configured but not attached to the returned builder.
    private final OkHttpClient.Builder createLoggingClientBuilder() {
        new HttpLoggingInterceptor().level(HttpLoggingInterceptor.Level.BODY);
        // Returns a fresh builder on each call, so the two configure methods never share
        // interceptors or authenticators.
        return new OkHttpClient.Builder();
    }

    public final void downloadFile(String url, Function2<? super ResponseBody, ? super Throwable, Unit> callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // If neither configure method has run yet, the Kotlin intrinsic throws
        // UninitializedPropertyAccessException naming apiService, so the interactor below is never
        // built; the other request methods use the same check.
        Camera360OscApi api = this.apiService;
        if (api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiService");
            api = null;
        }
        // The callback is wrapped in a ResponseBodyCallback, which casts the first argument to
        // ResponseBody and forwards both arguments unchanged.
        new FileDownloadInteractor(api, this.networkUtils, this.httpErrorUtils).download(url, new ResponseBodyCallback(callback));
    }

    public final void fetchCameraInfo(Function2<? super LiveStreamModel, ? super Throwable, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Camera360OscApi api = this.apiService;
        if (api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiService");
            api = null;
        }
        // The caller's callback is passed straight through with no wrapper. A new interactor is
        // created for each call, so no state carries over between requests.
        new CameraInfoInteractor(api, this.networkUtils, this.httpErrorUtils).execute(callback);
    }

    /**
     * Builds a client that answers authentication challenges with digest authentication, using the
     * model's user name and password. It also runs HttpErrorInterceptor on each request. The
     * model's getIpCamera360 value becomes the Retrofit base URL.
     */
    public final void configureWithCredentials(ApiServiceParamsModel apiServiceParamsModel) {
        Intrinsics.checkNotNullParameter(apiServiceParamsModel, "apiServiceParamsModel");
        HttpErrorInterceptor errorInterceptor = new HttpErrorInterceptor(this.httpErrorUtils);
        OkHttpClient client = this.createLoggingClientBuilder()
                .authenticator(new CachingAuthenticatorDecorator(new DigestAuthenticator(new Credentials(apiServiceParamsModel.getUserName(), apiServiceParamsModel.getPassword())), new ConcurrentHashMap()))
                .addInterceptor(new AuthenticationCacheInterceptor(new ConcurrentHashMap()))
                .addInterceptor(errorInterceptor).build();
        // Retrofit rejects a base URL whose path does not end in a slash and throws
        // IllegalArgumentException before apiService is assigned, so a bad address leaves any
        // previous service in place.
        Object service = new Retrofit.Builder().baseUrl(apiServiceParamsModel.getIpCamera360())
                .client(client).addConverterFactory(GsonConverterFactory.create(this.gson))
                .build().create(Camera360OscApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        // From here on, every request method uses this service.
        this.apiService = (Camera360OscApi) service;
    }

    /**
     * Same setup as configureWithCredentials, but without an authenticator and without the AuthenticationCacheInterceptor
     * interceptor.
     */
    public final void configureWithIp(String ipCamera360) {
        Intrinsics.checkNotNullParameter(ipCamera360, "ipCamera360");
        HttpErrorInterceptor errorInterceptor = new HttpErrorInterceptor(this.httpErrorUtils);
        // The error interceptor is the only interceptor, so requests carry no credentials and an
        // authentication challenge goes unanswered.
        OkHttpClient httpService = this.createLoggingClientBuilder()
                .addInterceptor(errorInterceptor).build();
        // Same base-URL rule as configureWithCredentials: a rejected URL throws before the field
        // is overwritten.
        Object service = new Retrofit.Builder().baseUrl(ipCamera360)
                .client(httpService).addConverterFactory(GsonConverterFactory.create(this.gson))
                .build().create(Camera360OscApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        this.apiService = (Camera360OscApi) service;
    }

    public final void fetchSession(String sessionId, Function2<? super SessionResponseModel, ? super Throwable, Unit> callback) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Camera360OscApi api = this.apiService;
        if (api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiService");
            api = null;
        }
        // sessionId is checked non-null and passed to the interactor together with the unwrapped
        // callback.
        new SessionInteractor(api, this.networkUtils, this.httpErrorUtils).execute(sessionId, callback);
    }

    public final void takePhotoId(Function2<? super TakePhotoIDModel, ? super Throwable, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Camera360OscApi api = this.apiService;
        if (api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiService");
            api = null;
        }
        // Wrapped in TakePhotoIdCallback, which only casts the first argument to TakePhotoIDModel
        // and forwards both arguments.
        new TakePhotoIdInteractor(api, this.networkUtils, this.httpErrorUtils).execute(new TakePhotoIdCallback(callback));
    }

    public final void fetchCameraList(Function2<? super SessionResponseModel, ? super Throwable, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Camera360OscApi api = this.apiService;
        if (api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiService");
            api = null;
        }
        // Delivers a SessionResponseModel, the same model type as fetchSession, through the
        // unwrapped callback.
        new CameraListInteractor(api, this.networkUtils, this.httpErrorUtils).execute(callback);
    }

    public final void getTakeInfo(Function2<? super TakeInfoModel, ? super Throwable, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Camera360OscApi api = this.apiService;
        if (api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiService");
            api = null;
        }
        // TakeInfoCallback forwards the TakeInfoModel and the Throwable unchanged.
        new TakeInfoInteractor(api, this.networkUtils, this.httpErrorUtils).execute(new TakeInfoCallback(callback));
    }

    public final void getTakePhotoStatus(String id, Function2<? super TakePhotoStatusModel, ? super Throwable, Unit> callback) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Camera360OscApi api = this.apiService;
        if (api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiService");
            api = null;
        }
        // The id is passed to the interactor, and TakePhotoStatusCallback forwards the
        // TakePhotoStatusModel and the Throwable unchanged.
        new TakePhotoStatusInteractor(api, this.networkUtils, this.httpErrorUtils).execute(id, new TakePhotoStatusCallback(callback));
    }

    /**
     * Holds no state. The DefaultConstructorMarker constructor only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {

        }
    }
}
