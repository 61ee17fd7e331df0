// Stand-in for the Lokalise Android SDK (com.lokalise.android:sdk), which the registry does not serve.
package com.lokalise.sdk;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Looks a translation key up among the app's own string resources of the same name, in the locale
 * last given to Lokalise.setLocale (the context's own locale before that).
 */
public class LokaliseResources {

    private final Context context;

    public LokaliseResources(Context context) {
        this.context = context;
    }

    /**
     * @return the app's string named key, or null when there is none
     */
    public String getString(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        String locale = Lokalise.getLocale();
        if (locale == null) {
            return context.getString(id);
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(locale));
        return context.createConfigurationContext(configuration).getString(id);
    }
}
