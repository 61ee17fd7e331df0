/*
 * Supplies a TabFragmentSwitcher built around the activity this module was created with.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.TabFragmentSwitcher;
import dagger.Module;
import dagger.Provides;

@Module
public final class TabNavigationModule extends ActivityModule {

    /**
     * Kept because ActivityModule's field is private and the switcher needs the activity.
     */
    private final AppCompatActivity activity;

    public TabNavigationModule(final AppCompatActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Returns a new TabFragmentSwitcher on each call.
     */
    @Provides
    public final TabFragmentSwitcher provideTabFragmentSwitcher() {
        return new TabFragmentSwitcher(activity);
    }
}
