/*
 * A singleton one-argument function that turns an integer auto-exposure mode into a FlashMode
 * through AeModeKt, so it can be passed wherever a Function1 is expected.
 */
package app.camera2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.camera6.FlashMode;

import converters.AeModeKt;

final class AeModeConverter extends Lambda implements Function1 {
    public static final AeModeConverter INSTANCE = new AeModeConverter();

    AeModeConverter() {
        super(1);
    }

    public final FlashMode toAeMode(int androidAeMode) {
        return AeModeKt.toAeMode(androidAeMode);
    }

    @Override
    public Object invoke(Object obj) {
        // Any boxed Number is narrowed with intValue before conversion.
        return toAeMode(((Number) obj).intValue());
    }
}
