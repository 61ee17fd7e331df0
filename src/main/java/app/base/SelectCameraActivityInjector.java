/*
 * Writes six dependencies into a SelectCameraActivity's public fields, one static setter per
 * field, each an unconditional overwrite that may run in any order. activityNavigator takes
 * app.navigation.ActivityNavigator, while wrapper takes the imported app.camera10 type.
 */
package app.base;

import app.input.LoggerUtils;


import com.brinedex.ui.activities.SelectCameraActivity;

import app.svg.export.NsdClient;

import dialogs.DialogManager;

import app.camera10.ActivityNavigator;
import app.camera10.CameraWifiConnection;

public abstract class SelectCameraActivityInjector {
    public static void setActivityNavigator(SelectCameraActivity selectCameraActivity, app.navigation.ActivityNavigator screenNavigator) {
        selectCameraActivity.activityNavigator = screenNavigator;
    }

    /**
     * cameraWifiManager holds a CameraWifiConnection; PreviewCameraActivityInjector writes the
     * same type into a field named cameraWiFiManager.
     */
    public static void setCameraWifiManager(SelectCameraActivity selectCameraActivity, CameraWifiConnection cameraWifiConnection) {
        selectCameraActivity.cameraWifiManager = cameraWifiConnection;
    }

    public static void setDialogHelper(SelectCameraActivity selectCameraActivity, DialogManager dialogManager) {
        selectCameraActivity.dialogHelper = dialogManager;
    }

    /**
     * loggerUtils holds a LoggerUtils.
     */
    public static void setLoggerUtils(SelectCameraActivity selectCameraActivity, LoggerUtils loggerUtils) {
        selectCameraActivity.loggerUtils = loggerUtils;
    }

    /**
     * nsdClient holds an NsdClient from app.svg.export.
     */
    public static void setNsdClient(SelectCameraActivity selectCameraActivity, NsdClient nsdClient) {
        selectCameraActivity.nsdClient = nsdClient;
    }

    public static void setWrapper(SelectCameraActivity selectCameraActivity, ActivityNavigator activityNavigator) {
        selectCameraActivity.wrapper = activityNavigator;
    }
}
