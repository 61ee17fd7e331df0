/*
 * Formats a CameraResolution as width, "x", height for the preview selector's log line. The shared
 * INSTANCE serves as the joinToString transform, and invoke casts its argument to
 * CameraResolution.
 */
package app.camera4;

import app.camera6.CameraResolution;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PreviewResolutionFormatter extends Lambda implements Function1 {
    public static final PreviewResolutionFormatter INSTANCE = new PreviewResolutionFormatter();

    PreviewResolutionFormatter() {
        super(1);
    }

    public final CharSequence format(CameraResolution it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.width + "x" + it.height;
    }

    @Override
    public Object invoke(Object p1) {
        return format((CameraResolution) p1);
    }
}
