package app.settings;

import android.content.SharedPreferences;

import app.locale.BasePreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * App settings kept across restarts: the chosen backend (a BaseUrlSetting name, LIVE until set)
 * and the settings screen's enabled flag.
 */
@Singleton
public final class SettingsPreference extends BasePreferences {
    private static final String KEY_BASE_URL_SETTING = "KEY_BASE_URL_SETTING";
    private static final String KEY_SETTING_ENABLED = "KEY_SETTING_ENABLED";

    @Inject
    public SettingsPreference(SharedPreferences preferences) {
        super(preferences);
    }

    /**
     * An unknown stored name (say, from an older build) reads as LIVE.
     */
    public final BaseUrlSetting getBaseUrlSetting() {
        String name = getString(KEY_BASE_URL_SETTING, BaseUrlSetting.LIVE.name());
        for (BaseUrlSetting setting : BaseUrlSetting.values()) {
            if (setting.name().equals(name)) {
                return setting;
            }
        }
        return BaseUrlSetting.LIVE;
    }

    public final void setBaseUrlSetting(BaseUrlSetting setting) {
        putString(KEY_BASE_URL_SETTING, setting.name());
    }

    public final boolean isSettingEnabled() {
        return getBoolean(KEY_SETTING_ENABLED, false);
    }

    public final void setSettingEnabled(boolean enabled) {
        putBoolean(KEY_SETTING_ENABLED, enabled);
    }
}
