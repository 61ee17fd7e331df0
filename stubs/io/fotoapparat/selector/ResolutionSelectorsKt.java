// Stand-in for Fotoapparat (io.fotoapparat:fotoapparat) resolution selectors, which the registry does not serve.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

import java.lang.reflect.Field;

public final class ResolutionSelectorsKt {
    private ResolutionSelectorsKt() {
    }

    /** Selects the resolution with the largest area; elements need int fields width and height. */
    public static Function1<Iterable<?>, Object> highestResolution() {
        return items -> {
            Object best = null;
            long bestArea = -1;
            for (Object item : items) {
                long area = area(item);
                if (area > bestArea) {
                    best = item;
                    bestArea = area;
                }
            }
            return best;
        };
    }

    private static long area(Object resolution) {
        try {
            Field width = resolution.getClass().getField("width");
            Field height = resolution.getClass().getField("height");
            return (long) width.getInt(resolution) * height.getInt(resolution);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return 0;
        }
    }
}
