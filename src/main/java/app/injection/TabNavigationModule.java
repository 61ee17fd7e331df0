package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.TabFragmentSwitcher;

/**
 * Builds TabFragmentSwitcher instances over this activity.
 */
public final class TabNavigationModule extends ActivityModule {

    private final AppCompatActivity activity;

    public TabNavigationModule(final AppCompatActivity activity) {
        super(activity);
        m_2.g(activity, "activity");
        this.activity = activity;
    }

    /**
     * Despite its name, this returns a new TabFragmentSwitcher on each call.
     */
    public final TabFragmentSwitcher provideDialogBuilder() {
        return new TabFragmentSwitcher(activity);
    }
}
