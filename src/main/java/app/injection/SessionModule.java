/*
 * Supplies a NetworkBinder and a NotificationHelper for one activity. The binder is given the
 * application context while the notification helper is given the activity itself.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.mediaset2.NetworkBinder;

import app.svg.export.NotificationHelper;
import dagger.Module;
import dagger.Provides;

@Module
public final class SessionModule extends ActivityModule {

    /**
     * Kept because ActivityModule's field is private and both bindings here need the activity.
     */
    private final AppCompatActivity activity;

    public SessionModule(final AppCompatActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Provides
    public final NetworkBinder provideSessionManager() {
        // The application context is passed rather than the activity, so the binder does not hold
        // onto this activity.
        final Context applicationContext = activity.getApplicationContext();
        // Throws if getApplicationContext returns null, before any binder is built.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return new NetworkBinder(applicationContext);
    }

    @Provides
    public final NotificationHelper provideNotificationHelper() {
        // Unlike the binder, this helper receives the activity, and a new one is built per call.
        return new NotificationHelper(activity);
    }
}
