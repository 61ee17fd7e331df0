package app.mediaset2;

import app.settings.SettingsPreference;

/**
 * Each get() creates a new BaseUrlManager. Listeners registered on one instance are never notified
 * by another.
 */
public final class BaseUrlManagerProvider implements E9.a_2 {
    private final E9.a_2 settingsPreferenceProvider;

    public BaseUrlManagerProvider(E9.a_2 settingsPreferenceProvider) {
        this.settingsPreferenceProvider = settingsPreferenceProvider;
    }

    public static BaseUrlManagerProvider create(E9.a_2 settingsPreferenceProvider) {
        return new BaseUrlManagerProvider(settingsPreferenceProvider);
    }

    public static BaseUrlManager newInstance(SettingsPreference settingsPreference) {
        return new BaseUrlManager(settingsPreference);
    }

    @Override
    public BaseUrlManager get() {
        return newInstance((SettingsPreference) this.settingsPreferenceProvider.get());
    }
}
