// Stand-in for the Lokalise Android SDK (com.lokalise.android:sdk), which the registry does not serve.
package com.lokalise.sdk;

import android.content.Context;

/**
 * Looks a translation key up among the app's own string resources of the same name.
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
        return id == 0 ? null : context.getString(id);
    }
}
