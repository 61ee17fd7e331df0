package app.mediaset2;

import app.settings.BaseUrlSetting;
import app.settings.SettingsPreference;

import android.content.Intent;

import app.camera10.ActivityNavigator;
import com.brinedex.ui.activities.TestModeActivity;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Listeners are kept in a LinkedHashSet. They are called in the order they were added, and a
 * listener added twice is called once.
 */
public final class BaseUrlManager {
    private final SettingsPreference settingsPreference;
    private final Set listeners;
    private boolean testModeEnabled;

    public BaseUrlManager(SettingsPreference settingsPreference) {
        R9.m_2.g(settingsPreference, "settingsPreference");
        this.settingsPreference = settingsPreference;
        this.listeners = new LinkedHashSet();
    }

    public final void addListener(BaseUrlChangeListener listener) {
        R9.m_2.g(listener, "listener");
        this.listeners.add(listener);
    }

    public final BaseUrlSetting getBaseUrlSetting() {
        return this.settingsPreference.getBaseUrlSetting();
    }

    public final String getBaseUrl() {
        return getBaseUrlSetting().getUrl();
    }

    public final boolean isTestModeEnabled() {
        return this.testModeEnabled;
    }

    public final void openTestMode(ActivityNavigator activityWrapper) {
        R9.m_2.g(activityWrapper, "activityWrapper");
        activityWrapper.startActivity(new Intent(activityWrapper.getActivity(), TestModeActivity.class));
    }

    public final void removeListener(BaseUrlChangeListener listener) {
        R9.m_2.g(listener, "listener");
        this.listeners.remove(listener);
    }

    public final void setBaseUrlSetting(BaseUrlSetting baseUrlSetting) {
        R9.m_2.g(baseUrlSetting, "baseUrlSetting");
        // The setting is stored before any listener runs. A listener must not add or remove
        // listeners from inside onBaseUrlChanged, because the set's iterator is fail-fast and
        // would throw ConcurrentModificationException.
        this.settingsPreference.setBaseUrlSetting(baseUrlSetting);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((BaseUrlChangeListener) it.next()).onBaseUrlChanged(baseUrlSetting);
        }
    }
}
