package app.base;


import com.brinedex.ui.activities.SelectBackdropActivity;

import app.camera10.ActivityNavigator;

/**
 * Independent setters for public fields: navigator holds an app.navigation.ActivityNavigator and wrapper an
 * ActivityNavigator.
 */
public abstract class SelectBackdropActivityInjector {
    public static void setNavigator(SelectBackdropActivity selectBackdropActivity, app.navigation.ActivityNavigator screenNavigator) {
        selectBackdropActivity.navigator = screenNavigator;
    }

    public static void setWrapper(SelectBackdropActivity selectBackdropActivity, ActivityNavigator activityNavigator) {
        selectBackdropActivity.wrapper = activityNavigator;
    }
}
