package app.base;

import app.navigation.ScreenNavigator;

import com.brinedex.ui.activities.OutboxMediaSetDetailActivity;

import app.camera10.ActivityNavigator;

public abstract class OutboxMediaSetDetailActivityInjector {
    /**
     * The analytics field holds a ScreenNavigator; setter names follow fields, not types.
     */
    public static void setAnalytics(OutboxMediaSetDetailActivity outboxMediaSetDetailActivity, ScreenNavigator screenNavigator) {
        outboxMediaSetDetailActivity.analytics = screenNavigator;
    }

    public static void setWrapper(OutboxMediaSetDetailActivity outboxMediaSetDetailActivity, ActivityNavigator activityNavigator) {
        outboxMediaSetDetailActivity.wrapper = activityNavigator;
    }
}
