package app.mediaset2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.svg.export.Logger;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Sends events and screen views to Firebase Analytics. Screen tracking needs setCurrentActivity to
 * be called first.
 */
@Singleton
public final class AnalyticsTracker {
    private final Context context;
    private WeakReference<Activity> currentActivityRef;
    private final FirebaseAnalytics firebaseAnalytics;

    @Inject
    public AnalyticsTracker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The Firebase instance is fetched once per tracker.
        FirebaseAnalytics firebaseAnalyticsInstance = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalyticsInstance, "getInstance(...)");
        firebaseAnalytics = firebaseAnalyticsInstance;
    }



    /**
     * Sets the current activity for tracking screen events.
     *
     * @param activity The current activity.
     */
    public void setCurrentActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "currentActivity");
        // The activity is held weakly so it can be freed once it is destroyed.
        this.currentActivityRef = new WeakReference<>(activity);
    }

    /**
     * Tracks an event with the specified parameters.
     *
     * @param paramsName   The name of the parameter.
     * @param paramsValue  The value of the parameter.
     */
    public  void trackEvent(String paramsName, String paramsValue) {
        Intrinsics.checkNotNullParameter(paramsName, "paramsName");
        Intrinsics.checkNotNullParameter(paramsValue, "paramsValue");
        Logger.debugf("Track event with name  = " + paramsName + " and value = " + paramsValue);

        Bundle bundle = new Bundle();
        bundle.putString(paramsName, paramsValue);
        // Every event goes out under the single name piranha_event, with paramsName as its only
        // key. For example, trackEvent("step", "done") logs piranha_event with step=done.
        firebaseAnalytics.logEvent("piranha_event", bundle);
    }

    /**
     * Tracks a screen event.
     *
     * @param screenName The name of the screen.
     */
    public  void trackScreen(String screenName) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Logger.debugf(screenName);
        if (currentActivityRef == null) {
            // The current activity must be set before tracking screens.
            Intrinsics.throwUninitializedPropertyAccessException("currentActivity");
        }
        Activity activity = currentActivityRef.get();
        if (activity == null) {
            // The activity last set has been freed; there is no screen to attach the event to.
            return;
        }
        // The screen name is passed as both the screen name and the screen class.
        firebaseAnalytics.setCurrentScreen(activity, screenName, screenName);
    }
}
