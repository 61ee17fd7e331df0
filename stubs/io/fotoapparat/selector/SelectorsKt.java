// Stand-in for Fotoapparat (io.fotoapparat:fotoapparat) selector functions, which the registry does not serve.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

import java.util.Locale;

public final class SelectorsKt {
    private SelectorsKt() {
    }

    /** Returns the first non-null result of the given selectors, in order. */
    @SafeVarargs
    public static <I, O> Function1<I, O> firstAvailable(Function1<? super I, ? extends O>... functions) {
        return input -> {
            for (Function1<? super I, ? extends O> function : functions) {
                O result = function.invoke(input);
                if (result != null) {
                    return result;
                }
            }
            return null;
        };
    }

    /** Selects the greatest element of a collection of comparable values. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function1<Iterable<?>, Object> highest() {
        return items -> {
            Comparable best = null;
            for (Object item : items) {
                if (item instanceof Comparable && (best == null || ((Comparable) item).compareTo(best) > 0)) {
                    best = (Comparable) item;
                }
            }
            return best;
        };
    }

    /**
     * Selects the first element whose class name or text, lower-cased and without separators,
     * equals one of the given names. Used for the mode selectors (flash, focus, anti-banding).
     */
    static Function1<Iterable<?>, Object> named(String... names) {
        return items -> {
            for (Object item : items) {
                String simple = normalize(item.getClass().getSimpleName());
                String text = normalize(String.valueOf(item));
                for (String name : names) {
                    if (name.equals(simple) || name.equals(text)) {
                        return item;
                    }
                }
            }
            return null;
        };
    }

    private static String normalize(String value) {
        return value.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }
}
