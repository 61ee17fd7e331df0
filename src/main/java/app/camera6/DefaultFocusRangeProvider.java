/*
 * Shared stateless function that returns a new focus range of 1 to 100 on every call;
 * CameraCapabilities uses it as its fixed focus range.
 */
package app.camera6;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

final class DefaultFocusRangeProvider extends Lambda implements Function0 {
    public static final DefaultFocusRangeProvider INSTANCE = new DefaultFocusRangeProvider();

    DefaultFocusRangeProvider() {
        super(0);
    }

    @Override
    public final IntRange invoke() {
        return new IntRange(1, 100);
    }
}
