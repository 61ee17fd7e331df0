// Stand-in for Fotoapparat (io.fotoapparat:fotoapparat) focus mode selectors, which the registry does not serve.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

/**
 * Modes are matched by class name or text through SelectorsKt.named, unlike the library, which
 * compares its own focus mode objects.
 */
public final class FocusModeSelectorsKt {
    private FocusModeSelectorsKt() {
    }

    public static Function1<Iterable<?>, Object> autoFocus() {
        return SelectorsKt.named("auto", "autofocus");
    }

    public static Function1<Iterable<?>, Object> continuousFocusPicture() {
        return SelectorsKt.named("continuousfocuspicture", "continuouspicture");
    }

    public static Function1<Iterable<?>, Object> fixed() {
        return SelectorsKt.named("fixed");
    }

    public static Function1<Iterable<?>, Object> infinity() {
        return SelectorsKt.named("infinity");
    }
}
