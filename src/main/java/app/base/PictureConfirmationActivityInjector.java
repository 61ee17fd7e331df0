/*
 * Assigns four dependencies into a PictureConfirmationActivity's public fields. Every setter is a
 * single overwrite with no null check, so the calls can run in any order.
 */
package app.base;

import app.view.contract.ConfirmationPresenter;

import app.input.MediaFileManager;
import app.input.LoggerUtils;

import com.brinedex.ui.activities.PictureConfirmationActivity;

import app.camera10.ActivityNavigator;

public abstract class PictureConfirmationActivityInjector {
    /**
     * fileUtils holds a MediaFileManager.
     */
    public static void setFileUtils(PictureConfirmationActivity pictureConfirmationActivity, MediaFileManager mediaFileManager) {
        pictureConfirmationActivity.fileUtils = mediaFileManager;
    }

    public static void setLoggerUtils(PictureConfirmationActivity pictureConfirmationActivity, LoggerUtils loggerUtils) {
        pictureConfirmationActivity.loggerUtils = loggerUtils;
    }

    /**
     * presenter holds a ConfirmationPresenter from app.view.contract.
     */
    public static void setPresenter(PictureConfirmationActivity pictureConfirmationActivity, ConfirmationPresenter confirmationPresenter) {
        pictureConfirmationActivity.presenter = confirmationPresenter;
    }

    /**
     * wrapper takes the app.camera10 ActivityNavigator imported above.
     */
    public static void setWrapper(PictureConfirmationActivity pictureConfirmationActivity, ActivityNavigator activityNavigator) {
        pictureConfirmationActivity.wrapper = activityNavigator;
    }
}
