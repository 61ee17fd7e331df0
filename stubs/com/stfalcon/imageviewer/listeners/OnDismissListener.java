// Stand-in for StfalconImageViewer (com.github.stfalcon-studio), which the registry does not serve.
package com.stfalcon.imageviewer.listeners;

import androidx.appcompat.app.AlertDialog;

/**
 * Told when the viewer's dialog is shown and when it is dismissed.
 */
public interface OnDismissListener {
    void onDismiss();

    default void onShow(AlertDialog dialog) {
    }
}
