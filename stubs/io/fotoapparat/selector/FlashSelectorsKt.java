// Stand-in for Fotoapparat (io.fotoapparat:fotoapparat) flash selectors, which the registry does not serve.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

public final class FlashSelectorsKt {
    private FlashSelectorsKt() {
    }

    public static Function1<Iterable<?>, Object> off() {
        return SelectorsKt.named("off", "flashoff");
    }

    public static Function1<Iterable<?>, Object> on() {
        return SelectorsKt.named("on", "flashon");
    }
}
