/*
 * Injects eight dependencies into a PreviewCameraActivity by writing its public fields from static
 * setters, one field each. The setters hold no state and check nothing: a repeat call replaces the
 * value and null is stored as given. The activity gets two navigator types,
 * app.navigation.ActivityNavigator in activityNavigator and the imported app.camera10 one in
 * wrapper.
 */
package app.base;

import app.camera.InteriorCameraPresenter;

import app.input.LoggerUtils;

import app.mediaset2.NetworkBinder;


import com.brinedex.domain.controllers.ApplicationStateController;
import com.brinedex.ui.activities.PreviewCameraActivity;

import dialogs.DialogManager;

import app.camera10.ActivityNavigator;
import app.camera10.CameraWifiConnection;

public abstract class PreviewCameraActivityInjector {
    public static void setActivityNavigator(PreviewCameraActivity previewCameraActivity, app.navigation.ActivityNavigator screenNavigator) {
        previewCameraActivity.activityNavigator = screenNavigator;
    }

    /**
     * applicationStateController comes from com.brinedex.domain.controllers.
     */
    public static void setApplicationStateController(PreviewCameraActivity previewCameraActivity, ApplicationStateController applicationStateController) {
        previewCameraActivity.applicationStateController = applicationStateController;
    }

    /**
     * cameraWiFiManager holds a CameraWifiConnection from app.camera10.
     */
    public static void setCameraWiFiManager(PreviewCameraActivity previewCameraActivity, CameraWifiConnection cameraWifiConnection) {
        previewCameraActivity.cameraWiFiManager = cameraWifiConnection;
    }

    public static void setDialogHelper(PreviewCameraActivity previewCameraActivity, DialogManager dialogManager) {
        previewCameraActivity.dialogHelper = dialogManager;
    }

    public static void setLoggerUtils(PreviewCameraActivity previewCameraActivity, LoggerUtils loggerUtils) {
        previewCameraActivity.loggerUtils = loggerUtils;
    }

    /**
     * networkManager holds a NetworkBinder, the type LaunchActivityInjector puts in
     * connectivityManager.
     */
    public static void setNetworkManager(PreviewCameraActivity previewCameraActivity, NetworkBinder networkBinder) {
        previewCameraActivity.networkManager = networkBinder;
    }

    /**
     * previewCameraPresenter is typed as InteriorCameraPresenter.
     */
    public static void setPreviewCameraPresenter(PreviewCameraActivity previewCameraActivity, InteriorCameraPresenter interiorCameraPresenter) {
        previewCameraActivity.previewCameraPresenter = interiorCameraPresenter;
    }

    public static void setWrapper(PreviewCameraActivity previewCameraActivity, ActivityNavigator activityNavigator) {
        previewCameraActivity.wrapper = activityNavigator;
    }
}
