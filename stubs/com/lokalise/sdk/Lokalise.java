// Stand-in for the Lokalise Android SDK (com.lokalise.android:sdk), which the registry does not serve.
package com.lokalise.sdk;

import android.content.Context;

/**
 * Remote translations are not fetched: the app keeps its own string resources, so every call is
 * accepted and changes nothing.
 */
public final class Lokalise {

    private Lokalise() {
    }

    public static void init(Context context, String sdkToken, String projectId) {
    }

    public static void setPreRelease(boolean preRelease) {
    }

    public static void updateTranslations() {
    }

    public static void setLocale(String languageCode) {
    }
}
