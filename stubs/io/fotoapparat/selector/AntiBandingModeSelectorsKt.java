// Stand-in for Fotoapparat (io.fotoapparat:fotoapparat) anti-banding selectors, which the registry does not serve.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

/**
 * Modes are matched by class name or text through SelectorsKt.named, unlike the library, which
 * compares its own mode objects.
 */
public final class AntiBandingModeSelectorsKt {
    private AntiBandingModeSelectorsKt() {
    }

    public static Function1<Iterable<?>, Object> auto() {
        return SelectorsKt.named("auto");
    }

    public static Function1<Iterable<?>, Object> hz50() {
        return SelectorsKt.named("hz50", "50hz");
    }

    public static Function1<Iterable<?>, Object> hz60() {
        return SelectorsKt.named("hz60", "60hz");
    }

    public static Function1<Iterable<?>, Object> none() {
        return SelectorsKt.named("none", "off");
    }
}
