// Stand-in for okhttp-digest (com.burgstaller:okhttp-digest), which the registry does not serve.
package com.burgstaller.okhttp;

import java.io.IOException;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers a challenge with the wrapped authenticator and remembers it per scheme, host and port,
 * so that AuthenticationCacheInterceptor can sign later requests to the same server up front.
 */
public class CachingAuthenticatorDecorator implements Authenticator {

    private final CachingAuthenticator innerAuthenticator;
    private final Map<String, CachingAuthenticator> authCache;

    public CachingAuthenticatorDecorator(CachingAuthenticator innerAuthenticator, Map<String, CachingAuthenticator> authCache) {
        this.innerAuthenticator = innerAuthenticator;
        this.authCache = authCache;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        Request authenticated = innerAuthenticator.authenticate(route, response);
        if (authenticated != null) {
            authCache.put(cacheKey(authenticated.url()), innerAuthenticator);
        }
        return authenticated;
    }

    static String cacheKey(HttpUrl url) {
        return url.scheme() + "://" + url.host() + ":" + url.port();
    }
}
