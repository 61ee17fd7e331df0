/*
 * A singleton one-argument function that turns an integer autofocus mode into an AfMode through
 * AfModeKt, so it can be passed wherever a Function1 is expected.
 */
package app.camera2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.camera6.AfMode;

import converters.AfModeKt;

final class AfModeConverter extends Lambda implements Function1 {
    public static final AfModeConverter INSTANCE = new AfModeConverter();

    AfModeConverter() {
        super(1);
    }

    public final AfMode toAfMode(int androidAfMode) {
        return AfModeKt.toAfMode(androidAfMode);
    }

    @Override
    public Object invoke(Object obj) {
        // Any boxed Number is narrowed with intValue before conversion.
        return toAfMode(((Number) obj).intValue());
    }
}
