/*
 * Builds the configuration for the custom camera. It pairs resolution selectors that log through a
 * LoggerUtils with fixed preference orders for flash, focus and anti-banding. All of it goes
 * through the Companion's createCameraSettings. The class holds no state, and each call returns a
 * fresh configuration with new selector instances.
 */
package app.camera4;

import app.camera3.CustomCameraConfiguration;
import app.input.LoggerUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.fotoapparat.selector.AntiBandingModeSelectorsKt;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;

public abstract class CameraConfigFactory {
    public static final Companion companion = new Companion(null);


    /**
     * Holds the factory helpers and is reached through the static companion field.
     */
    public static final class Companion {
        private final Function1 pictureSelector(LoggerUtils loggerUtils) {
            return new PictureResolutionSelector(loggerUtils);
        }

        private final Function1 previewSelector(LoggerUtils loggerUtils) {
            return new PreviewResolutionSelector(loggerUtils);
        }

        private Companion() {
        }

        /**
         * Kotlin-style synthetic constructor: the marker argument is ignored and only lets the
         * public field be created.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CustomCameraConfiguration createCameraSettings(LoggerUtils loggerUtils) {
            Intrinsics.checkNotNullParameter(loggerUtils, "loggerUtils");
            Function1 preview = previewSelector(loggerUtils);
            Function1 picture = pictureSelector(loggerUtils);
            // firstAvailable tries each selector in order, so flash off is chosen whenever the
            // camera supports it and on is used otherwise.
            Function1 flashMode = SelectorsKt.firstAvailable(FlashSelectorsKt.off(), FlashSelectorsKt.on());
            Function1 modeSelector = SelectorsKt.highest();
            // Focus preference order: auto first, then continuous-picture, then infinity.
            Function1 focusMode = SelectorsKt.firstAvailable(FocusModeSelectorsKt.autoFocus(), FocusModeSelectorsKt.continuousFocusPicture(), FocusModeSelectorsKt.infinity());
            // Anti-banding preference order: auto first, then 50 Hz, then 60 Hz, then none.
            Function1 antiBandingMode = SelectorsKt.firstAvailable(AntiBandingModeSelectorsKt.auto(),
                    AntiBandingModeSelectorsKt.hz50(),
                    AntiBandingModeSelectorsKt.hz60(),
                    AntiBandingModeSelectorsKt.none());
            // Argument order matters: the picture selector comes first and the preview selector
            // second, the reverse of the order the locals were built in.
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
