/*
 * A singleton one-argument function that turns an integer anti-banding mode into an
 * AntiBandingMode through AntiBandingModeKt. CameraCapabilitiesKt passes it to its null-dropping
 * set mapper.
 */
package app.camera2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.camera6.AntiBandingMode;

import converters.AntiBandingModeKt;

final class AntiBandingModeConverter extends Lambda implements Function1 {
    public static final AntiBandingModeConverter INSTANCE = new AntiBandingModeConverter();

    AntiBandingModeConverter() {
        super(1);
    }

    public final AntiBandingMode toAntiBandingMode(int androidAntiBandingMode) {
        return AntiBandingModeKt.toAntiBandingMode(androidAntiBandingMode);
    }

    @Override
    public Object invoke(Object obj) {
        // Any boxed Number is narrowed with intValue before conversion.
        return toAntiBandingMode(((Number) obj).intValue());
    }
}
