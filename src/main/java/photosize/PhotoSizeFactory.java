package photosize;

import app.camera6.CameraResolution;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Picture sizes for the product photos: a preferred list, and a selector that takes the first
 * preferred size the camera offers, or the largest offered size when none of them is.
 */
public final class PhotoSizeFactory {
    private PhotoSizeFactory() {
    }

    /** 4:3 sizes, largest first. */
    public static List<CameraResolution> defaultSizes() {
        return Arrays.asList(
                new CameraResolution(4032, 3024),
                new CameraResolution(4000, 3000),
                new CameraResolution(3264, 2448),
                new CameraResolution(2592, 1944),
                new CameraResolution(2048, 1536),
                new CameraResolution(1600, 1200));
    }

    public static Function1<Iterable<?>, CameraResolution> selectorOf(List<CameraResolution> preferred) {
        return available -> {
            for (CameraResolution wanted : preferred) {
                for (Object item : available) {
                    CameraResolution offered = (CameraResolution) item;
                    if (offered.width == wanted.width && offered.height == wanted.height) {
                        return offered;
                    }
                }
            }
            CameraResolution largest = null;
            for (Object item : available) {
                CameraResolution offered = (CameraResolution) item;
                if (largest == null || offered.area() > largest.area()) {
                    largest = offered;
                }
            }
            return largest;
        };
    }
}
