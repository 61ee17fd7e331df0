/*
 * Stateless singleton comparator that orders frame-rate ranges by lower bound, then by upper
 * bound, so [15,30] sorts before [30,30], which sorts before [30,60].
 */
package app.camera.features;

import app.camera6.FpsRange;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class FpsRangeComparator implements Comparator<FpsRange> {
    public static final FpsRangeComparator INSTANCE = new FpsRangeComparator();

    private FpsRangeComparator() {
    }

    @Override
    public int compare(FpsRange fpsRange1, FpsRange fpsRange2) {
        Intrinsics.checkNotNullParameter(fpsRange1, "fpsRange1");
        Intrinsics.checkNotNullParameter(fpsRange2, "fpsRange2");
        // The maximum is consulted only when the minimums tie.
        int result = Intrinsics.compare(fpsRange1.getMin(), fpsRange2.getMin());
        return result == 0 ? Intrinsics.compare(fpsRange1.getMax(), fpsRange2.getMax()) : result;
    }
}
