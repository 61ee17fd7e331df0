package app.provider;

import android.app.Activity;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The activity in the foreground. BaseActivity reports each one from onResume through track;
 * only a weak reference is kept, so a finished activity is not held.
 */
@Singleton
public final class CurrentActivityProvider {
    private WeakReference<Activity> current = new WeakReference<>(null);

    @Inject
    public CurrentActivityProvider() {
    }

    public final void track(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /** Null before the first track or after that activity is gone. */
    public final Activity getActivity() {
        return current.get();
    }
}
