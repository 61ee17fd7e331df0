/*
 * Flash setting with two singleton modes, On and Off. Neither overrides equals, so modes compare
 * by identity and callers should use the INSTANCE fields.
 */
package app.camera6;

import app.setting.CameraSetting;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FlashMode implements CameraSetting {
    private FlashMode() {
    }

    // Marker constructor used by the nested modes.
    public FlashMode(DefaultConstructorMarker marker) {
        this();
    }

    public static final class On extends FlashMode {
        public static final On INSTANCE;

        @Override
        public String toString() {
            return "Flash.On";
        }

        static {
            // Created once, when the nested class is first initialised.
            On instance = new On();
            INSTANCE = instance;
        }

        private On() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Off extends FlashMode {
        public static final Off INSTANCE;

        @Override
        public String toString() {
            return "Flash.Off";
        }

        private Off() {
            super((DefaultConstructorMarker)null);
        }

        static {
            Off instance = new Off();
            INSTANCE = instance;
        }
    }
}
