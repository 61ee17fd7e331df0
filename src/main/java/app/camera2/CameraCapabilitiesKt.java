/*
 * Builds a CameraCapabilityValues snapshot for one camera. getCapabilities reads the
 * CameraCharacteristics from the CameraManager and wraps them in CameraCapabilities.
 * toCapabilityValues then turns each raw array into a set of app-level values. The mode and fps
 * arrays go through the converter singletons in mapNotNullToSet, so entries that convert to null
 * disappear. Output sizes go through mapSizes instead. Collecting into sets also merges duplicate
 * values.
 */
package app.camera2;

import capabilities.CameraCapabilityValues;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import app.camera6.CameraCapabilities;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import converters.SizeKt;

import kotlin.ranges.IntRange;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public abstract class CameraCapabilitiesKt {
    // Applies the transform to every item, drops null results and collects the rest into a set.
    private static final Set mapNotNullToSet(List list, Function1 transform) {
        Iterable iterable = (Iterable) list;
        Collection collection = new ArrayList<>();
        for (Object item : iterable) {
            Object mapped = transform.invoke(item);
            if (mapped != null) {
                collection.add(mapped);
            }
        }
        // toSet merges duplicates, so two raw modes that map to the same value give one entry.
        return CollectionsKt.toSet(collection);
    }

    private static final CameraCapabilityValues toCapabilityValues(CameraCapabilities capabilities) {
        Set flashModes = mapNotNullToSet(ArraysKt.toList(capabilities.getAeModes()), AeModeConverter.INSTANCE);
        Set focusModes = mapNotNullToSet(ArraysKt.toList(capabilities.getAfModes()), AfModeConverter.INSTANCE);
        // The exposure compensation range is passed through without conversion; a missing sensor
        // sensitivity range becomes 0..0, like a missing exposure compensation range.
        IntRange exposureCompensationRange = capabilities.getExposureCompensationRange();
        int[] antiBandingModeValues = capabilities.getAntibandingModes();
        // Throws with the getter name in its message if the anti-banding array is null, before any
        // mapping takes place.
        Intrinsics.checkNotNullExpressionValue(antiBandingModeValues, "<get-antiBandingModes>(...)");
        Set antiBandingModes = mapNotNullToSet(ArraysKt.toList(antiBandingModeValues), AntiBandingModeConverter.INSTANCE);
        Set fpsRanges = mapNotNullToSet(ArraysKt.toList(capabilities.getFpsRanges()), FpsRangeConverter.INSTANCE);
        Range<Integer> isoRange = CameraCapabilities.getCharacteristics(capabilities)
                .get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
        IntRange sensorSensitivityRange = isoRange != null
                ? new IntRange(isoRange.getLower(), isoRange.getUpper()) : new IntRange(0, 0);
        Set pictureSizes = mapSizes((Collection) ArraysKt.toList(capabilities.getOutputSizes()));
        Set previewSizes = mapSizes((Collection) ArraysKt.toList(capabilities.getOutputSizes()));
        return new CameraCapabilityValues(flashModes, focusModes, exposureCompensationRange, fpsRanges,
                antiBandingModes, sensorSensitivityRange, pictureSizes, previewSizes);
    }

    public static final CameraCapabilityValues getCapabilities(CameraManager manager, String cameraId)
            throws CameraAccessException {
        // Both arguments are null-checked before the lookup. A CameraAccessException from
        // getCameraCharacteristics reaches the caller unchanged.
        Intrinsics.checkNotNullParameter(manager, "<this>");
        Intrinsics.checkNotNullParameter(cameraId, "cameraId");
        CameraCharacteristics cameraCharacteristics = manager.getCameraCharacteristics(cameraId);
        Intrinsics.checkNotNullExpressionValue(cameraCharacteristics, "getCameraCharacteristics(...)");
        return toCapabilityValues(new CameraCapabilities(cameraCharacteristics));
    }

    private static final Set mapSizes(Collection collection) {
        Iterable iterable = (Iterable) collection;
        // The list is presized from the input's size; the default of 10 applies only to iterables
        // without a known size, and this parameter is a Collection.
        Collection converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Size size : (Iterable<Size>) iterable) {
            converted.add(SizeKt.toResolution(size));
        }
        return CollectionsKt.toSet(converted);
    }
}
