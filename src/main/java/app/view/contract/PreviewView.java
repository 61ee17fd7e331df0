package app.view.contract;

public interface PreviewView {

    void setPreviewVisibility(String message, boolean visible);

    void hidePreview();

    /** Closes the screen that shows the preview. */
    default void finishScreen() {
        if (this instanceof android.app.Activity) {
            ((android.app.Activity) this).finish();
        }
    }

    /**
     * Static helper standing in for a default message argument; callers pass a mask, and any
     * non-null superMarker is rejected.
     */
    public static abstract class PreviewViewDefaults {
        // Bit 0 of the mask means the message was left out and defaults to "".
        public static void setPreviewVisibility(PreviewView previewView, String message, boolean visible, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showOrHidePreview");
            }
            if ((defaultsMask & 1) != 0) {
                message = "";
            }
            previewView.setPreviewVisibility(message, visible);
        }
    }
}
