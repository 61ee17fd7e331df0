/*
 * Writes six dependencies into a VinTypeActivity's public fields through static setters, each a
 * single overwrite with no null check. Unlike every other injector in this package, the field
 * named activityNavigator gets the app.camera10 type here, so the two navigator setters must not
 * be swapped.
 */
package app.base;

import app.camera.VinScanPresenter;

import app.input.KeyboardHelper;


import com.brinedex.ui.activities.VinTypeActivity;

import dialogs.DialogManager;

import app.camera10.ActivityNavigator;
import app.camera10.CameraLauncher;

public abstract class VinTypeActivityInjector {
    /**
     * appNavigator holds an app.navigation.ActivityNavigator.
     */
    public static void setAppNavigator(VinTypeActivity vinTypeActivity, app.navigation.ActivityNavigator screenNavigator) {
        vinTypeActivity.appNavigator = screenNavigator;
    }

    public static void setDialogHelper(VinTypeActivity vinTypeActivity, DialogManager dialogManager) {
        vinTypeActivity.dialogHelper = dialogManager;
    }

    public static void setKeyboardUtil(VinTypeActivity vinTypeActivity, KeyboardHelper keyboardHelper) {
        vinTypeActivity.keyboardUtil = keyboardHelper;
    }

    /**
     * openCameraScreenWrapper holds a CameraLauncher, as in InboxMediaSetDetailActivityInjector.
     */
    public static void setOpenCameraScreenWrapper(VinTypeActivity vinTypeActivity, CameraLauncher cameraLauncher) {
        vinTypeActivity.openCameraScreenWrapper = cameraLauncher;
    }

    /**
     * presenter is typed as VinScanPresenter.
     */
    public static void setPresenter(VinTypeActivity vinTypeActivity, VinScanPresenter vinScanPresenter) {
        vinTypeActivity.presenter = vinScanPresenter;
    }

    /**
     * activityNavigator holds an app.camera10.ActivityNavigator.
     */
    public static void setActivityNavigator(VinTypeActivity vinTypeActivity, ActivityNavigator activityNavigator) {
        vinTypeActivity.activityNavigator = activityNavigator;
    }
}
