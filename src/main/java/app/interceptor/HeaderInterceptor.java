/*
 * Rewrites every outgoing request to carry four identifying headers, then passes it down the
 * OkHttp chain. header() replaces any value already set under the same name. The language is read
 * from LanguageManager on each request, so a language change reaches the next call without
 * rebuilding the client.
 */
package app.interceptor;

import android.content.Context;

import app.flavor.AppEnvironment;
import app.locale.LanguageManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tells the backend who is calling: the app's UI language, the platform and the app version.
 */
public final class HeaderInterceptor implements Interceptor {
    private final Context context;
    private final LanguageManager languageManager;

    public HeaderInterceptor(Context context, LanguageManager languageManager) {
        this.context = context;
        this.languageManager = languageManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppEnvironment environment = AppEnvironment.INSTANCE;
        // Name and code are joined without spaces, so version name 2.3 with code 45 gives 2.3(45).
        return chain.proceed(chain.request().newBuilder()
                .header("Accept-Language", languageManager.getLanguage())
                .header("X-Platform", "android")
                .header("X-App-Version", environment.getVersionName() + "(" + environment.getVersionCode() + ")")
                .header("X-App-Package", context.getPackageName())
                .build());
    }
}
