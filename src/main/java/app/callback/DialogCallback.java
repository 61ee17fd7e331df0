package app.callback;

import com.stfalcon.imageviewer.listeners.OnDismissListener;

/**
 * Told when the zoom gallery's dialog is shown (onShow) and when it is dismissed (onDismiss).
 * GalleryLauncher hands it to the image viewer as its dismiss listener.
 */
public interface DialogCallback extends OnDismissListener {
}
