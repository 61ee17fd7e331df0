package app.interceptor;

import app.error.CodedException;
import app.input.HttpErrorUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Records every unsuccessful HTTP response through HttpErrorUtils and passes it on unchanged; the
 * caller's error handling (a 401 reaches SessionExpiredHandler) still sees the full response.
 */
public final class HttpErrorInterceptor implements Interceptor {
    private final HttpErrorUtils httpErrorUtils;

    public HttpErrorInterceptor(HttpErrorUtils httpErrorUtils) {
        this.httpErrorUtils = httpErrorUtils;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            // peekBody leaves the body readable for the caller.
            String body = response.peekBody(64 * 1024).string();
            httpErrorUtils.handleError(response.request().url().toString(), new CodedException(body, response.code()));
        }
        return response;
    }
}
