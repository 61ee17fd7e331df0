/*
 * Reads the capabilities of one camera from its CameraCharacteristics on demand. Each value is
 * computed on first access through a Kotlin lazy holder and then cached for later calls. When the
 * characteristics report nothing for a key, the holder substitutes a fixed default, so none of the
 * getters returns null. The focus range is the exception: it is not read from the characteristics
 * at all and is always 1 to 100, from DefaultFocusRangeProvider.
 */
package app.camera6;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

public final class CameraCapabilities {
    private final CameraCharacteristics characteristics;
    private final Lazy aeModes;
    private final Lazy focusRange;
    private final Lazy fpsRanges;
    private final Lazy afModes;
    private final Lazy antibandingModes;
    private final Lazy exposureCompensationRange;
    private final Lazy outputSizes;

    public CameraCapabilities(CameraCharacteristics characteristics) {
        super();
        this.characteristics = characteristics;
        // Kotlin's lazy is synchronized by default, so the value is computed once even if several
        // threads ask first. The same array is then handed to every caller, so writing into it
        // changes what later callers see.
        this.aeModes = LazyKt.lazy(new Function0() {
            public final int[] invoke() {
                int[] modes = getCharacteristics(CameraCapabilities.this).get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
                if (modes == null) {
                    // Default when the key is absent: a single-element array holding 2.
                    modes = new int[]{2};
                }

                return modes;
            }
        });
        this.focusRange = LazyKt.lazy(DefaultFocusRangeProvider.INSTANCE);
        this.fpsRanges = LazyKt.lazy(new Function0() {
            public final Range[] invoke() {
                Range[] ranges = getCharacteristics(CameraCapabilities.this).get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                if (ranges == null) {
                    // If no ranges are reported the result is an empty array, so callers must
                    // handle having no choices.
                    ranges = new Range[0];
                }

                return ranges;
            }
        });
        this.afModes = LazyKt.lazy(new Function0() {
            public final int[] invoke() {
                int[] modes = getCharacteristics(CameraCapabilities.this).get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                if (modes == null) {
                    modes = new int[0];
                }

                return modes;
            }
        });
        this.antibandingModes = LazyKt.lazy(new Function0() {
            public final int[] invoke() {
                int[] modes = getCharacteristics(CameraCapabilities.this).get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES);
                if (modes == null) {
                    // Default is three entries, all zero.
                    modes = new int[3];
                }

                return modes;
            }
        });
        this.exposureCompensationRange = LazyKt.lazy(new Function0() {
            public final IntRange invoke() {
                Range range = getCharacteristics(CameraCapabilities.this).get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
                if (range == null) {
                    // An absent range becomes 0..0, which contains only zero.
                    range = new Range(0, 0);
                }

                // The boxed bounds are unboxed through Number; for example, a reported range of
                // -12 to 12 becomes IntRange(-12, 12).
                int lower = ((Number)range.getLower()).intValue();
                return new IntRange(lower, ((Number)range.getUpper()).intValue());
            }
        });
        this.outputSizes = LazyKt.lazy(new Function0() {
            public final Size[] invoke() {
                StreamConfigurationMap map = getCharacteristics(CameraCapabilities.this).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                Size[] sizes;
                if (map != null) {
                    // Only sizes offered for SurfaceTexture outputs are listed. A missing
                    // configuration map and a null size list both end as an empty array.
                    sizes = map.getOutputSizes(SurfaceTexture.class);
                } else {
                    sizes = null;
                }

                Size[] result;
                if (sizes == null) {
                    result = new Size[0];
                } else {
                    result = sizes;
                }

                return result;
            }
        });
    }

    /**
     * Static accessor that the anonymous lazy blocks use to reach the characteristics.
     */
    public static final CameraCharacteristics getCharacteristics(CameraCapabilities capabilities) {
        return capabilities.characteristics;
    }

    public final int[] getAeModes() {
        return (int[])this.aeModes.getValue();
    }

    public final IntRange getFocusRange() {
        return (IntRange)this.focusRange.getValue();
    }

    public final Range[] getFpsRanges() {
        return (Range[])this.fpsRanges.getValue();
    }

    public final int[] getAfModes() {
        return (int[])this.afModes.getValue();
    }

    public final int[] getAntibandingModes() {
        return (int[])this.antibandingModes.getValue();
    }

    public final IntRange getExposureCompensationRange() {
        return (IntRange)this.exposureCompensationRange.getValue();
    }

    public final Size[] getOutputSizes() {
        return (Size[])this.outputSizes.getValue();
    }
}
