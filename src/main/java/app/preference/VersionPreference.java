package app.preference;

import android.content.SharedPreferences;

import app.locale.BasePreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What the user answered to the update prompt: when to remind again (epoch ms, -1 for never
 * set) and which version to skip (0 for none).
 */
@Singleton
public final class VersionPreference extends BasePreferences {
    private static final String KEY_REMIND_TIME = "KEY_REMIND_TIME";
    private static final String KEY_SKIP_VERSION = "KEY_SKIP_VERSION";

    @Inject
    public VersionPreference(SharedPreferences preferences) {
        super(preferences);
    }

    public final long getRemindTime() {
        return getLong(KEY_REMIND_TIME, -1L);
    }

    public final void setRemindTime(long time) {
        putLong(KEY_REMIND_TIME, time);
    }

    public final float getSkipVersion() {
        return getFloat(KEY_SKIP_VERSION, 0.0f);
    }

    public final void setSkipVersion(float version) {
        putFloat(KEY_SKIP_VERSION, version);
    }
}
