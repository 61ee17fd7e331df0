package app.holders;

import app.upload.UploadPhotoManagerWrapper;

/** Assigns the upload photo manager to a status holder. */
public abstract class ListenerBinder {

    /**
     * Overwrites any manager already assigned to this holder.
     */
    public static void setListener(CameraSideMenuStatusHolder holder, UploadPhotoManagerWrapper uploadPhotoManagerWrapper) {
        holder.uploadPhotoManagerWrapper = uploadPhotoManagerWrapper;
    }
}
