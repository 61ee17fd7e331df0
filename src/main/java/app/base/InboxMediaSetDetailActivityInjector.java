/*
 * Assigns seven dependencies into an InboxMediaSetDetailActivity, each through its own static
 * setter that overwrites one public field. The setters carry no state and do not check arguments,
 * so the last call for a field wins and null is stored as given. Navigation is split across two
 * types: activityNavigator takes app.navigation.ActivityNavigator, and wrapper takes the
 * app.camera10 one.
 */
package app.base;

import app.view.contract.ProductsBasePresenter;

import app.mediaset2.MediaSetStateManager;

import app.logging.FileLogger;


import com.brinedex.ui.activities.InboxMediaSetDetailActivity;

import dialogs.DialogManager;

import app.camera10.ActivityNavigator;
import app.camera10.CameraLauncher;

public abstract class InboxMediaSetDetailActivityInjector {
    public static void setActivityNavigator(InboxMediaSetDetailActivity inboxMediaSetDetailActivity, app.navigation.ActivityNavigator screenNavigator) {
        inboxMediaSetDetailActivity.activityNavigator = screenNavigator;
    }

    public static void setDialogHelper(InboxMediaSetDetailActivity inboxMediaSetDetailActivity, DialogManager dialogManager) {
        inboxMediaSetDetailActivity.dialogHelper = dialogManager;
    }

    /**
     * analyticsTracker holds a FileLogger; the setter name follows the field.
     */
    public static void setAnalyticsTracker(InboxMediaSetDetailActivity inboxMediaSetDetailActivity, FileLogger analyticsWrapper) {
        inboxMediaSetDetailActivity.analyticsTracker = analyticsWrapper;
    }

    /**
     * inboxUploadMediaSetManager gets a MediaSetStateManager, the same type CameraActivityInjector
     * puts in its field of that name.
     */
    public static void setInboxUploadMediaSetManager(InboxMediaSetDetailActivity inboxMediaSetDetailActivity, MediaSetStateManager mediaSetStateManager) {
        inboxMediaSetDetailActivity.inboxUploadMediaSetManager = mediaSetStateManager;
    }

    /**
     * openCameraScreenWrapper holds a CameraLauncher from app.camera10.
     */
    public static void setOpenCameraScreenWrapper(InboxMediaSetDetailActivity inboxMediaSetDetailActivity, CameraLauncher cameraLauncher) {
        inboxMediaSetDetailActivity.openCameraScreenWrapper = cameraLauncher;
    }

    public static void setPresenter(InboxMediaSetDetailActivity inboxMediaSetDetailActivity, ProductsBasePresenter productsBasePresenter) {
        inboxMediaSetDetailActivity.presenter = productsBasePresenter;
    }

    public static void setWrapper(InboxMediaSetDetailActivity inboxMediaSetDetailActivity, ActivityNavigator activityNavigator) {
        inboxMediaSetDetailActivity.wrapper = activityNavigator;
    }
}
