package app.camera4;

import app.camera3.CustomCameraConfiguration;
import app.input.LoggerUtils;

import Q9.Function1;

import R9.DefaultConstructorMarker;
import R9.Intrinsics;

import Z2.AntiBandingModes;
import Z2.FlashModes;
import Z2.FocusModes;
import Z2.ModeSelectors;

/**
 * Holds only a companion, which builds the camera configuration.
 */
public abstract class CameraConfigFactory {
    public static final Companion companion = new Companion(null);


    public static final class Companion {
        private final Function1 pictureSelector(LoggerUtils loggerUtils) {
            return new PictureResolutionSelector(loggerUtils);
        }

        private final Function1 previewSelector(LoggerUtils loggerUtils) {
            return new PreviewResolutionSelector(loggerUtils);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call returns a new configuration with new, logging resolution selectors.
         */
        public final CustomCameraConfiguration createCameraSettings(LoggerUtils loggerUtils) {
            Intrinsics.checkNotNullParameter(loggerUtils, "loggerUtils");
            Function1 preview = previewSelector(loggerUtils);
            Function1 picture = pictureSelector(loggerUtils);
            Function1 flashMode = ModeSelectors.d(FlashModes.a(), FlashModes.b());
            Function1 modeSelector = ModeSelectors.e();
            Function1 focusMode = ModeSelectors.d(FocusModes.a(), FocusModes.b(), FocusModes.d());
            Function1 antiBandingMode = ModeSelectors.d(AntiBandingModes.a(),
                    AntiBandingModes.b(),
                    AntiBandingModes.c(),
                    AntiBandingModes.d());
            // The arguments are positional: picture comes before preview and focusMode before
            // modeSelector, which is not the order they were created in.
            return new CustomCameraConfiguration(picture,
                    preview,
                    flashMode,
                    focusMode,
                    modeSelector,
                    null,
                    antiBandingMode,
                    null,
                    160,
                    null);
        }
    }
}
