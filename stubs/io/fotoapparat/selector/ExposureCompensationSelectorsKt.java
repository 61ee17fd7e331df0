// Stand-in for Fotoapparat (io.fotoapparat:fotoapparat) exposure compensation selectors, which the registry does not serve.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

public final class ExposureCompensationSelectorsKt {
    private ExposureCompensationSelectorsKt() {
    }

    /** Selects the given level when the offered levels contain it. */
    public static Function1<Iterable<?>, Integer> manualExposure(int level) {
        return levels -> {
            for (Object value : levels) {
                if (value instanceof Integer && (Integer) value == level) {
                    return level;
                }
            }
            return null;
        };
    }
}
