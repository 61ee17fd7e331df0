/*
 * Lists the camera image sizes that ARCore reports for the device. A temporary Session is opened
 * on the given activity, queried with a default CameraConfigFilter, and then closed, and each
 * CameraConfig's image size is copied into a new android.util.Size. Below API 24 the method
 * returns an empty list without touching ARCore.
 */
package app.camera4;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.os.Build;
import android.util.Size;

import com.google.ar.core.CameraConfig;
import com.google.ar.core.CameraConfigFilter;
import com.google.ar.core.Session;

import java.util.ArrayList;
import java.util.List;

public final class ArCameraSizeProvider {
    /**
     * Stateless singleton; all the work happens inside each call.
     */
    public static final ArCameraSizeProvider INSTANCE = new ArCameraSizeProvider();

    private ArCameraSizeProvider() {
    }

    public final List<Size> getSupportedCameraSizes(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Default result: stays empty below API 24, when ARCore returns no configs, or when ARCore
        // throws before the mapping loop finishes. An exception from close after mapping still
        // returns the mapped list.
        List sizes = CollectionsKt.emptyList();
        if (Build.VERSION.SDK_INT < 24) {
            return sizes;
        } else {
            try {
                Session session = new Session(activity);
                List<CameraConfig> supportedCameraConfigs = session.getSupportedCameraConfigs(new CameraConfigFilter(session));
                Intrinsics.checkNotNullExpressionValue(supportedCameraConfigs, "getSupportedCameraConfigs(...)");
                if (!supportedCameraConfigs.isEmpty()) {
                    session.pause();
                    Iterable<CameraConfig> configs = supportedCameraConfigs;
                    // Presized to the config count. There is one Size per config in ARCore's
                    // order, so duplicate sizes are kept.
                    ArrayList mappedSizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(configs, 10));

                    for (CameraConfig config : configs) {
                        mappedSizes.add(new Size(config.getImageSize().getWidth(), config.getImageSize().getHeight()));
                    }

                    sizes = mappedSizes;
                }
                session.close();
            } catch (Exception exception) {
                // ARCore unavailable or failing: keep the sizes gathered so far
            }
        }
        return sizes;
    }
}
