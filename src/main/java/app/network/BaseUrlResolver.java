package app.network;

import app.mediaset2.BaseUrlManager;

/**
 * The backend address chosen in BaseUrlManager, in the two forms callers need.
 */
public final class BaseUrlResolver {

    private BaseUrlResolver() {
    }

    /** For Retrofit: always ends in "/". */
    public static String resolve(BaseUrlManager baseUrlManager) {
        String url = baseUrlManager.getBaseUrl();
        return url.endsWith("/") ? url : url + "/";
    }

    /** For building URLs by hand ("<baseUrl>/api/..."): never ends in "/". */
    public static String getBaseUrl(BaseUrlManager baseUrlManager) {
        String url = baseUrlManager.getBaseUrl();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
