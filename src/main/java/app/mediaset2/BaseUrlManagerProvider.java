/*
 * Dependency-injection factory that builds a new BaseUrlManager on every get(), using whatever the
 * settings provider returns at that moment.
 */
package app.mediaset2;

import app.settings.SettingsPreference;
import javax.inject.Provider;

public final class BaseUrlManagerProvider implements Provider {
    private final Provider settingsPreferenceProvider;

    public BaseUrlManagerProvider(Provider settingsPreferenceProvider) {
        this.settingsPreferenceProvider = settingsPreferenceProvider;
    }

    public static BaseUrlManagerProvider create(Provider settingsPreferenceProvider) {
        return new BaseUrlManagerProvider(settingsPreferenceProvider);
    }

    public static BaseUrlManager newInstance(SettingsPreference settingsPreference) {
        return new BaseUrlManager(settingsPreference);
    }

    @Override
    public BaseUrlManager get() {
        // The wrapped provider must yield a SettingsPreference; any other type fails here with a
        // ClassCastException.
        return newInstance((SettingsPreference) this.settingsPreferenceProvider.get());
    }
}
