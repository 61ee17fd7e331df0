package app.injection;

import R9.m_2;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.mediaset2.NetworkBinder;

import app.svg.export.NotificationHelper;

/**
 * Builds NetworkBinder and NotificationHelper instances, one new object per call.
 */
public final class SessionModule extends ActivityModule {

    private final AppCompatActivity activity;

    public SessionModule(final AppCompatActivity activity) {
        super(activity);
        m_2.g(activity, "activity");
        this.activity = activity;
    }

    public final NetworkBinder provideSessionManager() {
        // The application context, not the activity, so the binder gets a context that outlives
        // this activity.
        final Context applicationContext = activity.getApplicationContext();
        m_2.f(applicationContext, "getApplicationContext(...)");
        return new NetworkBinder(applicationContext);
    }

    public final NotificationHelper provideNotificationHelper() {
        // Unlike the binder, this helper receives the activity itself.
        return new NotificationHelper(activity);
    }
}
