package app.preference;

import android.content.SharedPreferences;

import app.locale.BasePreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The scanners' auto modes. The presenters write them with putBoolean under KEY_AUTO_PLATE and
 * KEY_AUTO_VIN; both are off until set.
 */
@Singleton
public final class ScannerPreference extends BasePreferences {

    @Inject
    public ScannerPreference(SharedPreferences preferences) {
        super(preferences);
    }

    public final boolean isAutoPlateEnabled() {
        return getBoolean("KEY_AUTO_PLATE", false);
    }

    public final boolean isAutoVin() {
        return getBoolean("KEY_AUTO_VIN", false);
    }
}
