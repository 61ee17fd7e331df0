// Stand-in for okhttp-digest (com.burgstaller:okhttp-digest), which the registry does not serve.
package com.burgstaller.okhttp;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Route;

/**
 * An authenticator that can sign a request again from the challenge it saw last, without waiting
 * for a new 401.
 */
public interface CachingAuthenticator extends Authenticator {
    Request authenticateWithState(Route route, Request request) throws IOException;
}
