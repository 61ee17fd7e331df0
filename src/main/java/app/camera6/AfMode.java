package app.camera6;

import app.setting.CameraSetting;

/**
 * Autofocus modes the app selects from. Each mode keeps one shared INSTANCE.
 */
public abstract class AfMode implements CameraSetting {
    private AfMode() {
    }

    /** Focus does not move (camera2 AF mode off). */
    public static final class Fixed extends AfMode {
        public static final Fixed INSTANCE = new Fixed();

        private Fixed() {
        }

        @Override
        public String toString() {
            return "FocusMode.Fixed";
        }
    }

    /** Single autofocus scan when triggered. */
    public static final class Auto extends AfMode {
        public static final Auto INSTANCE = new Auto();

        private Auto() {
        }

        @Override
        public String toString() {
            return "FocusMode.Auto";
        }
    }

    /** Continuous autofocus tuned for still pictures. */
    public static final class ContinuousFocusPicture extends AfMode {
        public static final ContinuousFocusPicture INSTANCE = new ContinuousFocusPicture();

        private ContinuousFocusPicture() {
        }

        @Override
        public String toString() {
            return "FocusMode.ContinuousFocusPicture";
        }
    }
}
