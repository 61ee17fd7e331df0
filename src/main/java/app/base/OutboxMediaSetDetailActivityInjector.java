/*
 * Sets two navigator fields on an OutboxMediaSetDetailActivity: analytics takes the app.navigation
 * type and wrapper takes the imported app.camera10 type.
 */
package app.base;


import com.brinedex.ui.activities.OutboxMediaSetDetailActivity;

import app.camera10.ActivityNavigator;

public abstract class OutboxMediaSetDetailActivityInjector {
    /**
     * The analytics field holds an app.navigation.ActivityNavigator; setter names follow fields, not types.
     */
    public static void setAnalytics(OutboxMediaSetDetailActivity outboxMediaSetDetailActivity, app.navigation.ActivityNavigator screenNavigator) {
        outboxMediaSetDetailActivity.analytics = screenNavigator;
    }

    /**
     * Each setter overwrites its field with no check, so a later call wins.
     */
    public static void setWrapper(OutboxMediaSetDetailActivity outboxMediaSetDetailActivity, ActivityNavigator activityNavigator) {
        outboxMediaSetDetailActivity.wrapper = activityNavigator;
    }
}
