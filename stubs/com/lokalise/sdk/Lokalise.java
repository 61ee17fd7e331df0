// Stand-in for the Lokalise Android SDK (com.lokalise.android:sdk), which the registry does not serve.
package com.lokalise.sdk;

import android.content.Context;

/**
 * Remote translations are not fetched: the app keeps its own string resources. Only the locale
 * set here is kept; LokaliseResources looks strings up in it.
 */
public final class Lokalise {

    private static volatile String locale;

    private Lokalise() {
    }

    /** Starts from the app's own locale again. */
    public static void init(Context context, String sdkToken, String projectId) {
        locale = null;
    }

    public static void setPreRelease(boolean preRelease) {
    }

    public static void updateTranslations() {
    }

    public static void setLocale(String languageCode) {
        locale = languageCode;
    }

    /** The language code last set, or null before any. */
    static String getLocale() {
        return locale;
    }
}
