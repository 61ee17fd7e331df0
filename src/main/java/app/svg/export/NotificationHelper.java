package app.svg.export;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

/**
 * Notification helper for one activity, built by SessionModule.provideNotificationHelper. No
 * caller uses more than the constructor, so it only holds the activity.
 */
public final class NotificationHelper {
    private final Activity activity;

    public NotificationHelper(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }
}
