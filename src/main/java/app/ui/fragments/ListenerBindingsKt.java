/*
 * Injection setters for AbstractMediaSetListFragment. setPrimaryListener fills cache with the
 * navigation-package navigator, and setSecondaryListener fills wrapper with the camera-package
 * one; both overwrite earlier values.
 */
package app.ui.fragments;

import app.navigation.ActivityNavigator;

public abstract class ListenerBindingsKt {
    public static final void setPrimaryListener(AbstractMediaSetListFragment abstractMediaSetListFragment, ActivityNavigator activityNavigator) {
        abstractMediaSetListFragment.cache = activityNavigator;
    }

    public static final void setSecondaryListener(AbstractMediaSetListFragment abstractMediaSetListFragment, app.camera10.ActivityNavigator cameraNavigator) {
        abstractMediaSetListFragment.wrapper = cameraNavigator;
    }
}
