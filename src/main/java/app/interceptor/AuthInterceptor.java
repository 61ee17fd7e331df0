package app.interceptor;

import app.preference.AuthPreference;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored access token as "Authorization: Bearer <token>". Requests go out unchanged
 * while no one is signed in.
 */
public final class AuthInterceptor implements Interceptor {
    private final AuthPreference authPreference;

    public AuthInterceptor(AuthPreference authPreference) {
        this.authPreference = authPreference;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = authPreference.getAccessToken();
        if (token.isEmpty()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + token).build());
    }
}
