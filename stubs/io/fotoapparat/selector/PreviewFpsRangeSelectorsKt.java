// Stand-in for Fotoapparat (io.fotoapparat:fotoapparat) preview FPS selectors, which the registry does not serve.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

public final class PreviewFpsRangeSelectorsKt {
    private PreviewFpsRangeSelectorsKt() {
    }

    public static Function1<Iterable<?>, Object> highestFps() {
        return SelectorsKt.highest();
    }
}
