/*
 * Wraps one SharedPreferences instance with typed get and put helpers for subclasses. Each write
 * opens its own editor and calls apply(). A value is therefore visible to readers at once and
 * written to disk in the background, and several puts in a row are separate commits. putBoolean is
 * public, unlike the other writers, so outside code can store booleans.
 */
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

    /**
     * A missing key gives null here, unlike the overload below that lets the caller choose the
     * fallback.
     */
    protected final String getString(String key) {
        return preferences.getString(key, null);
    }

    protected final String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    protected final void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public final void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    protected final boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    protected final long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    protected final void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    protected final float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    protected final void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    /**
     * Same single-edit apply() as the puts; a later get of this key returns the caller's default.
     */
    protected final void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
