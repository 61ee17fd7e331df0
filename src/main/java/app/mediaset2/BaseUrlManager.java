/*
 * Reads and writes the base URL setting through SettingsPreference, and after every write tells
 * each registered listener the new value. It can also start the TestModeActivity screen from a
 * given ActivityNavigator.
 */
package app.mediaset2;

import app.settings.BaseUrlSetting;
import app.settings.SettingsPreference;

import android.content.Intent;

import app.camera10.ActivityNavigator;
import com.brinedex.ui.activities.TestModeActivity;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class BaseUrlManager {
    private final SettingsPreference settingsPreference;
    /**
     * A LinkedHashSet, so a listener added twice is kept once and listeners are notified in the
     * order they were added.
     */
    private final Set listeners;
    private boolean testModeEnabled;

    @Inject
    public BaseUrlManager(SettingsPreference settingsPreference) {
        Intrinsics.checkNotNullParameter(settingsPreference, "settingsPreference");
        this.settingsPreference = settingsPreference;
        this.listeners = new LinkedHashSet();
    }

    public final void addListener(BaseUrlChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.add(listener);
    }

    /**
     * Read from preferences on every call, with no copy kept here, so getBaseUrl always reflects
     * the last stored value.
     */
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
        Intrinsics.checkNotNullParameter(activityWrapper, "activityWrapper");
        activityWrapper.startActivity(new Intent(activityWrapper.getActivity(), TestModeActivity.class));
    }

    public final void removeListener(BaseUrlChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    public final void setBaseUrlSetting(BaseUrlSetting baseUrlSetting) {
        Intrinsics.checkNotNullParameter(baseUrlSetting, "baseUrlSetting");
        // Stored before the loop, so a listener that calls getBaseUrl from onBaseUrlChanged
        // already sees the new URL; listeners are notified even when the value did not change.
        this.settingsPreference.setBaseUrlSetting(baseUrlSetting);
        // Iterates the live set, so a listener must not call addListener or removeListener from
        // inside onBaseUrlChanged, or the iterator throws ConcurrentModificationException.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((BaseUrlChangeListener) it.next()).onBaseUrlChanged(baseUrlSetting);
        }
    }
}
