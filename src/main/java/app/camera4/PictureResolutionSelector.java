/*
 * Chooses the picture resolution from the offered list. It keeps resolutions within 0.004 of a 4:3
 * width-to-height ratio and returns the one with the largest area() value, logging both the full
 * list and the choice through the given LoggerUtils. CameraConfigFactory passes it as the picture
 * selector, and invoke is its entry point as a Function1.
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

final class PictureResolutionSelector extends Lambda implements Function1 {
    final LoggerUtils loggerUtils;

    PictureResolutionSelector(LoggerUtils loggerUtils) {
        super(1);
        this.loggerUtils = loggerUtils;
    }

    // Picks the largest 4:3 resolution
    public final CameraResolution selectPictureResolution(Iterable items) {
        Intrinsics.checkNotNullParameter(items, "$this$null");
        // A limit of -1 means no truncation, so every offered resolution appears in the log.
        String fullList = CollectionsKt.joinToString(items, "; ", "[", "]", -1, "...", PictureResolutionFormatter.INSTANCE);
        loggerUtils.log("CameraUtils", "highestPictureResolution fulList = " + fullList);
        ArrayList matching = new ArrayList();
        for (Object item : items) {
            CameraResolution resolution = (CameraResolution) item;
            // The ratio test runs in float: 4032x3024 gives 1.3333 and passes, while 1920x1080
            // gives 1.7778 and is dropped. A zero height yields infinity or NaN, which never
            // passes.
            if (Math.abs((float) resolution.width / resolution.height - 1.3333334F) <= 0.004) {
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
                // The strict comparison keeps the earliest of several equal-area resolutions.
                do {
                    Object candidate = iterator.next();
                    int area = ((CameraResolution) candidate).area();
                    if (bestArea < area) {
                        best = candidate;
                        bestArea = area;
                    }
                } while (iterator.hasNext());
            }
        }

        // Null when nothing is near 4:3, including when the input is empty. The log then shows
        // nullxnull, and the caller receives null.
        CameraResolution result = (CameraResolution) best;
        Integer resultWidth = result != null ? Integer.valueOf(result.width) : null;
        Integer resultHeight = result != null ? Integer.valueOf(result.height) : null;
        loggerUtils.log("CameraUtils", "highestPictureResolution result = [" + resultWidth + "x" + resultHeight + "]");
        return result;
    }

    @Override
    public Object invoke(Object p1) {
        return selectPictureResolution((Iterable) p1);
    }
}
