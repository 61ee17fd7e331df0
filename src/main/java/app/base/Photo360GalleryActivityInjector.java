/*
 * Static setters fill a Photo360GalleryActivity's dialogHelper, fileUtils and presenter fields;
 * each overwrites its field unconditionally and none depends on another.
 */
package app.base;

import app.input.MediaFileManager;

import app.camera.ExteriorPreviewPresenter3;

import com.brinedex.ui.activities.Photo360GalleryActivity;

import dialogs.DialogManager;

public abstract class Photo360GalleryActivityInjector {
    /**
     * A null argument is stored as is.
     */
    public static void setDialogHelper(Photo360GalleryActivity photo360GalleryActivity, DialogManager dialogManager) {
        photo360GalleryActivity.dialogHelper = dialogManager;
    }

    public static void setFileUtils(Photo360GalleryActivity photo360GalleryActivity, MediaFileManager mediaFileManager) {
        photo360GalleryActivity.fileUtils = mediaFileManager;
    }

    /**
     * presenter is typed as ExteriorPreviewPresenter3, taken from app.camera.
     */
    public static void setPresenter(Photo360GalleryActivity photo360GalleryActivity, ExteriorPreviewPresenter3 photo360GalleryPresenter) {
        photo360GalleryActivity.presenter = photo360GalleryPresenter;
    }
}
