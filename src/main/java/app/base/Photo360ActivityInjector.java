/*
 * Writes four dependencies into a Photo360Activity's public fields with independent static setters
 * that overwrite the previous values.
 */
package app.base;

import app.navigation.ActivityResultStore;

import app.input.MediaFileManager;
import app.input.LoggerUtils;

import app.camera.InteriorPreviewPresenter;

import com.brinedex.ui.activities.Photo360Activity;

public abstract class Photo360ActivityInjector {
    /**
     * presenterHelper holds an ActivityResultStore from app.navigation.
     */
    public static void setPresenterHelper(Photo360Activity photo360Activity, ActivityResultStore activityPresenterHelper) {
        photo360Activity.presenterHelper = activityPresenterHelper;
    }

    /**
     * fileUtils and loggerUtils take the same MediaFileManager and LoggerUtils types that other
     * injectors in this package set.
     */
    public static void setFileUtils(Photo360Activity photo360Activity, MediaFileManager mediaFileManager) {
        photo360Activity.fileUtils = mediaFileManager;
    }

    public static void setLoggerUtils(Photo360Activity photo360Activity, LoggerUtils loggerUtils) {
        photo360Activity.loggerUtils = loggerUtils;
    }

    /**
     * photo360Presenter holds an InteriorPreviewPresenter.
     */
    public static void setPhoto360Presenter(Photo360Activity photo360Activity, InteriorPreviewPresenter photo360Presenter) {
        photo360Activity.photo360Presenter = photo360Presenter;
    }
}
