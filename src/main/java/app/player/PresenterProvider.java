/*
 * A Provider that builds a new SearchController on every get, from a KeyboardHelper and an
 * Activity drawn from two injected providers.
 */
package app.player;

import javax.inject.Provider;

import android.app.Activity;

import app.input.KeyboardHelper;

public final class PresenterProvider implements Provider {
    private final Provider presenterProvider;

    private final Provider activityProvider;

    public PresenterProvider(Provider presenterProvider, Provider activityProvider) {
        this.presenterProvider = presenterProvider;
        this.activityProvider = activityProvider;
    }

    public static PresenterProvider of(Provider presenterProvider, Provider activityProvider) {
        return new PresenterProvider(presenterProvider, activityProvider);
    }

    public static SearchController create(KeyboardHelper keyboardHelper, Activity activity) {
        return new SearchController(keyboardHelper, activity);
    }

    @Override
    public SearchController get() {
        // The first provider must yield a KeyboardHelper and the second an Activity; any other
        // type fails the casts with ClassCastException.
        return create((KeyboardHelper) this.presenterProvider.get(), (Activity) this.activityProvider.get());
    }
}
