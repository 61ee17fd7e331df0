/*
 * Wraps an injected Activity so callers can load plain or formatted string resources by id. Each
 * call goes to Activity.getString and fails fast if the activity, the argument array or the
 * returned string is null.
 */
package app.svg.export;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import java.util.Arrays;
import javax.inject.Inject;

public final class ActivityStrings {
    private final Activity activity;

    @Inject
    public ActivityStrings(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final String loadString(int resId) {
        String string = this.activity.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public final String loadFormattedString(int resId, Object... formatArgs) {
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        // The varargs are copied into a new array of the same length before being handed to
        // getString.
        String string = this.activity.getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
