/*
 * Injects ten dependencies into a MainActivity by writing directly to its public fields, one
 * static setter per field. The setters neither read nor validate anything, so they can run in any
 * order, a repeat call replaces the value, and null is stored as given. Both ActivityNavigator
 * types appear: the app.navigation one for activityNavigator and the imported app.camera10 one for
 * wrapper.
 */
package app.base;

import app.di.ActivityComponent;

import app.mediaset2.AppUpdateChecker;

import app.navigation.TabFragmentSwitcher;

import app.camera.SettingsPresenter;

import app.camera360.Camera360Manager;

import app.video.CameraVideoManager;

import com.brinedex.ui.activities.MainActivity;

import dialogs.DialogManager;

import app.camera10.ActivityNavigator;
import app.camera10.ProductSelector;

public abstract class MainActivityInjector {
    public static void setActivityNavigator(MainActivity mainActivity, app.navigation.ActivityNavigator screenNavigator) {
        mainActivity.activityNavigator = screenNavigator;
    }

    /**
     * appVersionManager holds an AppUpdateChecker.
     */
    public static void setAppVersionManager(MainActivity mainActivity, AppUpdateChecker appUpdateChecker) {
        mainActivity.appVersionManager = appUpdateChecker;
    }

    /**
     * bottomBarNavigator holds a TabFragmentSwitcher.
     */
    public static void setBottomBarNavigator(MainActivity mainActivity, TabFragmentSwitcher tabFragmentSwitcher) {
        mainActivity.bottomBarNavigator = tabFragmentSwitcher;
    }

    public static void setCamera360Manager(MainActivity mainActivity, Camera360Manager camera360Manager) {
        mainActivity.camera360Manager = camera360Manager;
    }

    /**
     * cameraTabWrapper holds a ProductSelector from app.camera10.
     */
    public static void setCameraTabWrapper(MainActivity mainActivity, ProductSelector productSelector) {
        mainActivity.cameraTabWrapper = productSelector;
    }

    public static void setCameraVideoManager(MainActivity mainActivity, CameraVideoManager cameraVideoManager) {
        mainActivity.cameraVideoManager = cameraVideoManager;
    }

    /**
     * component stores the ActivityComponent itself, so the activity keeps a reference to it after
     * injection.
     */
    public static void setComponent(MainActivity mainActivity, ActivityComponent activityComponent) {
        mainActivity.component = activityComponent;
    }

    public static void setDialogHelper(MainActivity mainActivity, DialogManager dialogManager) {
        mainActivity.dialogHelper = dialogManager;
    }

    /**
     * presenter is typed as SettingsPresenter.
     */
    public static void setPresenter(MainActivity mainActivity, SettingsPresenter settingsPresenter) {
        mainActivity.presenter = settingsPresenter;
    }

    public static void setWrapper(MainActivity mainActivity, ActivityNavigator activityNavigator) {
        mainActivity.wrapper = activityNavigator;
    }
}
