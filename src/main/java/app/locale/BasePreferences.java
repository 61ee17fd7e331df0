package app.locale;

import android.content.SharedPreferences;

/**
 * Base for classes that keep their settings in one SharedPreferences file.
 */
public abstract class BasePreferences {

    private final SharedPreferences preferences;

    protected BasePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    protected final String getString(String key) {
        return preferences.getString(key, null);
    }

    protected final String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    protected final void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    protected final void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
