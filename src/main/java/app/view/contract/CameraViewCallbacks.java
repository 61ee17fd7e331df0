package app.view.contract;

import app.mvp.ErrorView;
import app.mvp.ProgressView;

/**
 * Base of the media set screens: progress, errors and turning the camera preview on or off.
 */
public interface CameraViewCallbacks extends ProgressView, ErrorView, ScreenView {

    default void setPreviewEnabled(boolean enabled) {
        DefaultImpls.setPreviewEnabled(this, enabled);
    }

    /**
     * Static form of the default above; a screen without a camera preview has nothing to switch.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void setPreviewEnabled(CameraViewCallbacks view, boolean enabled) {
        }
    }
}
