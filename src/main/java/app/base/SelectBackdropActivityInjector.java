package app.base;

import app.navigation.ScreenNavigator;

import com.brinedex.ui.activities.SelectBackdropActivity;

import app.camera10.ActivityNavigator;

/**
 * Independent setters for public fields: navigator holds a ScreenNavigator and wrapper an
 * ActivityNavigator.
 */
public abstract class SelectBackdropActivityInjector {
    public static void setNavigator(SelectBackdropActivity selectBackdropActivity, ScreenNavigator screenNavigator) {
        selectBackdropActivity.navigator = screenNavigator;
    }

    public static void setWrapper(SelectBackdropActivity selectBackdropActivity, ActivityNavigator activityNavigator) {
        selectBackdropActivity.wrapper = activityNavigator;
    }
}
