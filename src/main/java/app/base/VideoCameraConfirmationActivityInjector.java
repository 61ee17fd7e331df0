/*
 * Static setters give a VideoCameraConfirmationActivity a DialogManager, a
 * VideoCameraConfirmationPresenter and a GuideVideoController. Each is written to one public
 * field, replacing any earlier value, and the three calls are independent.
 */
package app.base;

import app.view.contract.VideoCameraConfirmationPresenter;

import com.brinedex.ui.activities.VideoCameraConfirmationActivity;

import app.player.GuideVideoController;

import dialogs.DialogManager;

public abstract class VideoCameraConfirmationActivityInjector {
    public static void setDialogHelper(VideoCameraConfirmationActivity videoCameraConfirmationActivity, DialogManager dialogManager) {
        videoCameraConfirmationActivity.dialogHelper = dialogManager;
    }

    /**
     * presenter is typed as VideoCameraConfirmationPresenter from app.view.contract.
     */
    public static void setPresenter(VideoCameraConfirmationActivity videoCameraConfirmationActivity, VideoCameraConfirmationPresenter videoCameraConfirmationPresenter) {
        videoCameraConfirmationActivity.presenter = videoCameraConfirmationPresenter;
    }

    /**
     * videoConfirmationComponent holds a GuideVideoController from app.player.
     */
    public static void setVideoConfirmationComponent(VideoCameraConfirmationActivity videoCameraConfirmationActivity, GuideVideoController videoConfirmationComponent) {
        videoCameraConfirmationActivity.videoConfirmationComponent = videoConfirmationComponent;
    }
}
