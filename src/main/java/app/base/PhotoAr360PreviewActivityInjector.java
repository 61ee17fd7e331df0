/*
 * Sets a PhotoAr360PreviewActivity's public dialogHelper field to a DialogManager, replacing any
 * earlier value.
 */
package app.base;

import com.brinedex.ui.activities.PhotoAr360PreviewActivity;

import dialogs.DialogManager;

public abstract class PhotoAr360PreviewActivityInjector {
    public static void setDialogHelper(PhotoAr360PreviewActivity photoAr360PreviewActivity, DialogManager dialogManager) {
        photoAr360PreviewActivity.dialogHelper = dialogManager;
    }
}
