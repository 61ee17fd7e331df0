/*
 * Wraps an injected Activity so callers can finish it or launch other screens without holding the
 * Activity themselves; each method forwards straight to it.
 */
package app.camera10;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class ActivityNavigator {
    private final Activity activity;

    @Inject
    public ActivityNavigator(Activity activity) {
        // A null activity is rejected here, so every later forward can use the field directly.
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final void finish() {
        this.activity.finish();
    }

    public final void startActivity(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.activity.startActivity(intent);
    }

    /**
     * The request code goes to Android unchanged, and the result arrives in the wrapped activity's
     * onActivityResult, not in this class.
     */
    public final void startActivityForResult(Intent intent, int requestCode) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.activity.startActivityForResult(intent, requestCode);
    }
}
