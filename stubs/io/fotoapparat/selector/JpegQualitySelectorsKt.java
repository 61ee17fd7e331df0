// Stand-in for Fotoapparat (io.fotoapparat:fotoapparat) JPEG quality selectors, which the registry does not serve.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

public final class JpegQualitySelectorsKt {
    private JpegQualitySelectorsKt() {
    }

    /** Always selects the given quality when it is a valid JPEG quality (0..100). */
    public static Function1<Object, Integer> manualJpegQuality(int quality) {
        return range -> quality >= 0 && quality <= 100 ? quality : null;
    }
}
