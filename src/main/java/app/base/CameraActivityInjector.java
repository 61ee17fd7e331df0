/*
 * Writes injected objects into a CameraActivity's public fields, one static setter per field. Each
 * setter overwrites its field unconditionally, so a second call replaces the first value and
 * passing null clears it. The calls do not depend on one another and can run in any order.
 */
package app.base;

import app.input.MediaFileManager;
import app.input.LoggerUtils;

import app.mediaset2.TaskRunner;
import app.mediaset2.MediaSetStateManager;

import app.preference.AdvancedFeaturesPreference;

import app.mediaset.ConfigChangeDispatcher;

import app.view.contract.CameraPresenterBase;

import com.brinedex.ui.activities.CameraActivity;

import app.player.CameraRotationWheel;

import dialogs.DialogManager;

import app.camera10.ActivityNavigator;

public abstract class CameraActivityInjector {
    public static void setAdvancedFeaturesPreference(CameraActivity cameraActivity, AdvancedFeaturesPreference advancedFeaturesPreference) {
        cameraActivity.advancedFeaturesPreference = advancedFeaturesPreference;
    }

    public static void setAppConfigurationHelper(CameraActivity cameraActivity, ConfigChangeDispatcher appConfigurationHelper) {
        cameraActivity.appConfigurationHelper = appConfigurationHelper;
    }

    /**
     * asyncManager holds a TaskRunner.
     */
    public static void setAsyncManager(CameraActivity cameraActivity, TaskRunner asyncManager) {
        cameraActivity.asyncManager = asyncManager;
    }

    public static void setDialogHelper(CameraActivity cameraActivity, DialogManager dialogManager) {
        cameraActivity.dialogHelper = dialogManager;
    }

    public static void setFileUtils(CameraActivity cameraActivity, MediaFileManager mediaFileManager) {
        cameraActivity.fileUtils = mediaFileManager;
    }

    /**
     * The setter is named for an inbox upload manager but writes inboxUploadMediaSetManager with a
     * MediaSetStateManager.
     */
    public static void setInboxUploadManager(CameraActivity cameraActivity, MediaSetStateManager mediaSetStateManager) {
        cameraActivity.inboxUploadMediaSetManager = mediaSetStateManager;
    }

    /**
     * line360Component receives a CameraRotationWheel from app.player.
     */
    public static void setLine360Component(CameraActivity cameraActivity, CameraRotationWheel cameraRotationWheel) {
        cameraActivity.line360Component = cameraRotationWheel;
    }

    public static void setLoggerUtils(CameraActivity cameraActivity, LoggerUtils loggerUtils) {
        cameraActivity.loggerUtils = loggerUtils;
    }

    public static void setPresenter(CameraActivity cameraActivity, CameraPresenterBase cameraPresenter) {
        cameraActivity.presenter = cameraPresenter;
    }

    /**
     * wrapper takes the app.camera10 ActivityNavigator imported above; this injector sets no
     * app.navigation navigator.
     */
    public static void setWrapper(CameraActivity cameraActivity, ActivityNavigator activityNavigator) {
        cameraActivity.wrapper = activityNavigator;
    }
}
