/*
 * Persists camera settings through the BasePreferences helpers over an injected SharedPreferences.
 * Each getter reads its key with a fixed default and each setter writes it back; the class holds
 * no values of its own.
 */
package app.preference;

import android.content.SharedPreferences;

import app.locale.BasePreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's switches for the camera's advanced features (all off until set), the stored zoom
 * level (1 until set) and the maximum zoom from remote config.
 */
@Singleton
public final class AdvancedFeaturesPreference extends BasePreferences {
    /**
     * These strings are the stored keys; renaming one makes values saved under the old key
     * unreachable, so the matching switch reads as off again.
     */
    private static final String KEY_ZOOM = "KEY_ADVANCED_ZOOM";
    private static final String KEY_FLASH = "KEY_ADVANCED_FLASH";
    private static final String KEY_EXPOSURE = "KEY_ADVANCED_EXPOSURE";
    private static final String KEY_WIDE_ANGLE = "KEY_ADVANCED_WIDE_ANGLE";
    private static final String KEY_DISPLAY_TILT_ANGLE = "KEY_ADVANCED_DISPLAY_TILT_ANGLE";
    private static final String KEY_DEACTIVATE_ANGLE_VALIDATION = "KEY_ADVANCED_DEACTIVATE_ANGLE_VALIDATION";
    private static final String KEY_ADVANCED_MODE = "KEY_ADVANCED_MODE";
    /**
     * The zoom level and the max zoom are stored as longs, not booleans.
     */
    private static final String KEY_ZOOM_LEVEL = "KEY_ZOOM_LEVEL";
    private static final String KEY_MAX_ZOOM = "KEY_MAX_ZOOM";

    @Inject
    public AdvancedFeaturesPreference(SharedPreferences preferences) {
        super(preferences);
    }

    public final boolean isZoomEnabled() {
        return getBoolean(KEY_ZOOM, false);
    }

    /**
     * A setter and its getter must use the same key, or the getter keeps returning its default of
     * false.
     */
    public final void setZoomEnabled(boolean enabled) {
        putBoolean(KEY_ZOOM, enabled);
    }

    public final boolean isFlashEnabled() {
        return getBoolean(KEY_FLASH, false);
    }

    public final void setFlashEnabled(boolean enabled) {
        putBoolean(KEY_FLASH, enabled);
    }

    public final boolean isExposureEnabled() {
        return getBoolean(KEY_EXPOSURE, false);
    }

    public final void setExposureEnabled(boolean enabled) {
        putBoolean(KEY_EXPOSURE, enabled);
    }

    public final boolean isWideAngleEnabled() {
        return getBoolean(KEY_WIDE_ANGLE, false);
    }

    public final void setWideAngleEnabled(boolean enabled) {
        putBoolean(KEY_WIDE_ANGLE, enabled);
    }

    public final boolean isDisplayTiltAngleEnabled() {
        return getBoolean(KEY_DISPLAY_TILT_ANGLE, false);
    }

    public final void setDisplayTiltAngleEnabled(boolean enabled) {
        putBoolean(KEY_DISPLAY_TILT_ANGLE, enabled);
    }

    public final boolean isDeactivateAngleValidationEnabled() {
        return getBoolean(KEY_DEACTIVATE_ANGLE_VALIDATION, false);
    }

    public final void setDeactivateAngleValidationEnabled(boolean enabled) {
        putBoolean(KEY_DEACTIVATE_ANGLE_VALIDATION, enabled);
    }

    /**
     * Read with the same off default as the switches above.
     */
    public final boolean isAdvancedModeEnabled() {
        return getBoolean(KEY_ADVANCED_MODE, false);
    }

    /**
     * Returns the stored value as is, with no check against the stored max zoom; a fresh install
     * reads 1.
     */
    public final long getZoomLevel() {
        return getLong(KEY_ZOOM_LEVEL, 1L);
    }

    public final void setZoomLevel(long zoomLevel) {
        putLong(KEY_ZOOM_LEVEL, zoomLevel);
    }

    /**
     * Each call overwrites the value stored before.
     */
    public final void setMaxZoom(long maxZoom) {
        putLong(KEY_MAX_ZOOM, maxZoom);
    }
}
