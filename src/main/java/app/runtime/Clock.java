/*
 * Supplies the current time in milliseconds by invoking timeSource, which defaults to the system
 * wall clock.
 */
package app.runtime;

import kotlin.jvm.functions.Function0;

public final class Clock {
    public static final Clock INSTANCE = new Clock();
    private static Function0<Long> timeSource = SystemTimeSource.INSTANCE;

    private Clock() {
    }

    public final long now() {
        return ((Number) timeSource.invoke()).longValue();
    }
}
