/*
 * A singleton one-argument function that turns an android.util.Range of frame rates into an
 * FpsRange through FpsRangeKt. CameraCapabilitiesKt passes it to its set mapper.
 */
package app.camera2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.camera6.FpsRange;

import converters.FpsRangeKt;

import android.util.Range;

final class FpsRangeConverter extends Lambda implements Function1 {
    public static final FpsRangeConverter INSTANCE = new FpsRangeConverter();

    FpsRangeConverter() {
        super(1);
    }

    public final FpsRange toFpsRange(Range range) {
        // A null range element throws here, with the message naming "it", before conversion.
        Intrinsics.checkNotNullParameter(range, "it");
        return FpsRangeKt.toFpsRange(range);
    }

    @Override
    public Object invoke(Object obj) {
        return toFpsRange((Range) obj);
    }
}
