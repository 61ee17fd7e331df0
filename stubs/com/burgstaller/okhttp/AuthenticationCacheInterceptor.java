// Stand-in for okhttp-digest (com.burgstaller:okhttp-digest), which the registry does not serve.
package com.burgstaller.okhttp;

import java.io.IOException;
import java.util.Map;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Signs each request with the authenticator cached for its server, if any. A 401 or 407 answer
 * drops that cache entry, so the next challenge is answered afresh.
 */
public class AuthenticationCacheInterceptor implements Interceptor {

    private final Map<String, CachingAuthenticator> authCache;

    public AuthenticationCacheInterceptor(Map<String, CachingAuthenticator> authCache) {
        this.authCache = authCache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String key = CachingAuthenticatorDecorator.cacheKey(request.url());
        CachingAuthenticator authenticator = authCache.get(key);
        Request toSend = request;
        if (authenticator != null) {
            Connection connection = chain.connection();
            Route route = connection != null ? connection.route() : null;
            Request signed = authenticator.authenticateWithState(route, request);
            if (signed != null) {
                toSend = signed;
            }
        }
        Response response = chain.proceed(toSend);
        if (authenticator != null && (response.code() == 401 || response.code() == 407)) {
            authCache.remove(key);
        }
        return response;
    }
}
