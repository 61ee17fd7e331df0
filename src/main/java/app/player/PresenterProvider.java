package app.player;

import E9.a_2;

import android.app.Activity;

import app.input.KeyboardHelper;

public final class PresenterProvider implements a_2 {
    private final a_2 presenterProvider;

    private final a_2 activityProvider;

    public PresenterProvider(a_2 presenterProvider, a_2 activityProvider) {
        this.presenterProvider = presenterProvider;
        this.activityProvider = activityProvider;
    }

    public static PresenterProvider of(a_2 presenterProvider, a_2 activityProvider) {
        return new PresenterProvider(presenterProvider, activityProvider);
    }

    public static SearchController create(KeyboardHelper keyboardHelper, Activity activity) {
        return new SearchController(keyboardHelper, activity);
    }

    @Override
    public SearchController get() {
        // Each call asks both providers again and builds a new SearchController, so callers never
        // share one instance through this provider.
        return create((KeyboardHelper) this.presenterProvider.get(), (Activity) this.activityProvider.get());
    }
}
