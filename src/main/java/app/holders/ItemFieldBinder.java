package app.holders;

import app.upload.UploadPhotoManagerWrapper;

/** Assigns the upload photo manager to a side menu item holder. */
public abstract class ItemFieldBinder {

    /**
     * Overwrites any manager already assigned to this holder.
     */
    public static void setListener(CameraSideMenuItemHolder attribute, UploadPhotoManagerWrapper uploadPhotoManagerWrapper) {
        attribute.uploadPhotoManagerWrapper = uploadPhotoManagerWrapper;
    }
}
