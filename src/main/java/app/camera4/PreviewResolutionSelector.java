/*
 * Chooses the preview resolution. Every offered resolution except square ones is a candidate, and
 * the one with the largest area() value wins; the full list and the result are logged through
 * LoggerUtils. CameraConfigFactory hands it to CustomCameraConfiguration as the preview selector,
 * and it is reached through invoke.
 */
package app.camera4;

import app.camera6.CameraResolution;
import app.input.LoggerUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

final class PreviewResolutionSelector extends Lambda implements Function1 {
    final LoggerUtils loggerUtils;

    PreviewResolutionSelector(LoggerUtils loggerUtils) {
        super(1);
        this.loggerUtils = loggerUtils;
    }

    // Picks the largest non-square resolution
    public final CameraResolution selectPreviewResolution(Iterable items) {
        Intrinsics.checkNotNullParameter(items, "$this$null");
        String fullList = CollectionsKt.joinToString(items, "; ", "[", "]", -1, "...", PreviewResolutionFormatter.INSTANCE);
        loggerUtils.log("CameraUtils", "highestPreviewResolution fulList = " + fullList);
        ArrayList matching = new ArrayList();
        for (Object item : items) {
            CameraResolution resolution = (CameraResolution) item;
            // Only exact squares are excluded: 1080x1080 is dropped while 1440x1080 and 1920x1080
            // both stay, so any other aspect ratio can win.
            if (resolution.width != resolution.height) {
                matching.add(item);
            }
        }

        Iterator iterator = matching.iterator();
        Object best;
        if (!iterator.hasNext()) {
            best = null;
        } else {
            best = iterator.next();
            if (iterator.hasNext()) {
                int bestArea = ((CameraResolution) best).area();
                do {
                    Object candidate = iterator.next();
                    int area = ((CameraResolution) candidate).area();
                    // Strict less-than keeps the first of equal areas; a larger one such as
                    // 1920x1080 replaces 1440x1080.
                    if (bestArea < area) {
                        best = candidate;
                        bestArea = area;
                    }
                } while (iterator.hasNext());
            }
        }

        // Null when the input is empty or holds only square sizes; the log then shows nullxnull.
        CameraResolution result = (CameraResolution) best;
        Integer resultWidth = result != null ? Integer.valueOf(result.width) : null;
        Integer resultHeight = result != null ? Integer.valueOf(result.height) : null;
        loggerUtils.log("CameraUtils", "highestPreviewResolution result = [" + resultWidth + "x" + resultHeight + "]");
        return result;
    }

    @Override
    public Object invoke(Object p1) {
        return selectPreviewResolution((Iterable) p1);
    }
}
