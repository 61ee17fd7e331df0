/*
 * Connects a bound CameraX Camera to the focus-and-metering view of a CameraBinder. Two functions
 * push camera limits into the view once: the exposure range and the zoom bar. Three others install
 * listeners on the view that turn exposure drags, taps and zoom gestures into CameraControl calls.
 * The setup calls only register objects; camera work happens later, when the view invokes them,
 * and each listener reads the live camera state at that moment. Each function rejects a null
 * binder or camera before touching the view.
 */
package app.camera.features;

import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.ZoomState;

import app.calc.FocusCalculator;
import app.camera5.CameraBinder;
import app.focus.FocalPoint;

import com.lannotia.views.ZoomView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.ranges.RangesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class CameraSetupKt {
    public static final void setupExposureRange(final CameraBinder cameraBinder, final Camera camera) {
        Intrinsics.checkNotNullParameter(cameraBinder, "<this>");
        Intrinsics.checkNotNullParameter(camera, "camera");
        // The range is pushed only when the view shows an exposure bar, and its bounds are
        // converted to ints, so a range of -12..12 arrives as lower -12 and upper 12.
        if (cameraBinder.getFocusMeteringView().getShowExposureBar()) {
            cameraBinder.getFocusMeteringView().setExposureRange(((Number) camera.getCameraInfo().getExposureState().getExposureCompensationRange().getLower()).intValue(), ((Number) camera.getCameraInfo().getExposureState().getExposureCompensationRange().getUpper()).intValue());
            cameraBinder.getLogger().trace();
        }
    }


    public static final void updateZoomBar(final CameraBinder cameraBinder, final Camera camera, long maxZoomRatio, boolean ultraWideAvailable) {
        Intrinsics.checkNotNullParameter(cameraBinder, "<this>");
        Intrinsics.checkNotNullParameter(camera, "camera");
        cameraBinder.getLogger().log("available ultrawide = " + ultraWideAvailable + ", maxzoom = " + maxZoomRatio);
        if (ultraWideAvailable) {
            cameraBinder.getFocusMeteringView().enableUltraWide();
        }
        ZoomView zoomBar = cameraBinder.getFocusMeteringView().getZoomBar();
        // Without a zoom bar nothing is initialised, but the trace below still runs.
        if (zoomBar != null) {
            ZoomState zoomRatioState = (ZoomState) camera.getCameraInfo().getZoomState().getValue();
            // A missing zoom state passes 0 as the camera maximum, and the configured limit is
            // also cast to int.
            float zoomProgress = FocusCalculator.calculate((int) (zoomRatioState != null ? zoomRatioState.getMaxZoomRatio() : 0.0f), (int) maxZoomRatio);
            ZoomState zoomRatioState2 = (ZoomState) camera.getCameraInfo().getZoomState().getValue();
            // The camera's maximum ratio is truncated to an int before scaling by 100, so 8.7
            // gives 800, and a missing zoom state gives 0.
            zoomBar.initZoomCharacteristics(maxZoomRatio, zoomProgress, (int) (zoomRatioState2 != null ? zoomRatioState2.getMaxZoomRatio() : 0.0f) * 100, ultraWideAvailable);
        }
        cameraBinder.getLogger().trace();
    }

    public static final void setupExposureListener(final CameraBinder cameraBinder, final Camera camera, final ExecutorService cameraExecutor) {
        Intrinsics.checkNotNullParameter(cameraBinder, "<this>");
        Intrinsics.checkNotNullParameter(camera, "camera");
        Intrinsics.checkNotNullParameter(cameraExecutor, "cameraExecutor");
        // Typed wrapper for the view's progress callback: the generic invoke unboxes the number
        // and returns Unit to satisfy Function1.
        final class ExposureChangeListener extends Lambda implements Function1 {
            ExposureChangeListener() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke(((Number) obj).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int progress) {
                // The progress is used directly as the exposure compensation index. After the
                // camera's future completes, the resulting index is logged on cameraExecutor.
                camera.getCameraControl().setExposureCompensationIndex(progress).addListener(() -> logExposureIndex(cameraBinder, camera), cameraExecutor);
            }
        }
        cameraBinder.getFocusMeteringView().setOnExposureChangeListener(new ExposureChangeListener());
    }

    private static void logExposureIndex(CameraBinder cameraBinder, Camera camera) {
        cameraBinder.getLogger().log("exposure compensation index = " + camera.getCameraInfo().getExposureState().getExposureCompensationIndex());
    }

    public static final void setupFocalPointListener(final CameraBinder cameraBinder, final Camera camera) {
        Intrinsics.checkNotNullParameter(cameraBinder, "<this>");
        Intrinsics.checkNotNullParameter(camera, "camera");
        final class FocalPointListener extends Lambda implements Function1 {
            FocalPointListener() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((FocalPoint) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(FocalPoint focalPoint) {
                Intrinsics.checkNotNullParameter(focalPoint, "focalPoint");
                // The preview's factory maps the focal point's view coordinates into the camera's
                // metering space.
                MeteringPointFactory meteringPointFactory = cameraBinder.getPreviewView().getMeteringPointFactory();
                MeteringPoint meteringPoint = meteringPointFactory.createPoint(focalPoint.getX(), focalPoint.getY());
                Intrinsics.checkNotNullExpressionValue(meteringPoint, "createPoint(...)");
                // The point gets auto-focus and auto-exposure metering (3 is FLAG_AF | FLAG_AE),
                // and CameraX cancels the action after three seconds.
                FocusMeteringAction focusMeteringAction = new FocusMeteringAction.Builder(meteringPoint).addPoint(meteringPoint, 3).setAutoCancelDuration(3L, TimeUnit.SECONDS).build();
                Intrinsics.checkNotNullExpressionValue(focusMeteringAction, "build(...)");
                camera.getCameraControl().startFocusAndMetering(focusMeteringAction);
                cameraBinder.getLogger().log("current focus position is = " + focalPoint);
            }
        }
        cameraBinder.getFocusMeteringView().setFocalPointListener(new FocalPointListener());
    }

    public static final void setupZoomListener(final CameraBinder cameraBinder, final Camera camera, final boolean allowUltrawide) {
        Intrinsics.checkNotNullParameter(cameraBinder, "<this>");
        Intrinsics.checkNotNullParameter(camera, "camera");
        final class ZoomChangeListener extends Lambda implements Function3 {
            ZoomChangeListener() {
                super(3);
            }

            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                invoke(((Number) obj).floatValue(), ((Boolean) obj2).booleanValue(), (Float) obj3);
                return Unit.INSTANCE;
            }

            public final void invoke(float progress, boolean ultraWideSelected, Float targetRatio) {
                ZoomView zoomBar = cameraBinder.getFocusMeteringView().getZoomBar();
                // With no zoom bar, the configured limit falls back to 1.
                int maxZoomValueFromRemoteConfig = (int) (zoomBar != null ? zoomBar.getMaxZoomValueFromRemoteConfig() : 1L);
                float baseZoomRatio = 1.0f;
                // The base drops to the camera's minimum ratio, for example 0.5, only when both
                // allowUltrawide and the user's selection are true; otherwise zoom starts at 1.
                if (allowUltrawide && ultraWideSelected) {
                    ZoomState zoomRatioState = (ZoomState) camera.getCameraInfo().getZoomState().getValue();
                    if (zoomRatioState != null) {
                        baseZoomRatio = zoomRatioState.getMinZoomRatio();
                    }
                }
                ZoomState zoomRatioState2 = (ZoomState) camera.getCameraInfo().getZoomState().getValue();
                float maxZoomRatio = zoomRatioState2 != null ? zoomRatioState2.getMaxZoomRatio() : 1.0f;
                // Example: configured 10, camera maximum 8.0, ultrawide base 0.5 and progress 0.5
                // give zoomLimit 8 and ratio 0.5 * 7.5 + 0.5 = 4.25; without ultrawide the ratio
                // is 0.5 * 7 + 1 = 4.5. A target of 12 is clamped to 8.0. If zoomLimit is below
                // the base, coerceAtLeast keeps the ratio at the base.
                int zoomLimit = RangesKt.coerceAtMost(maxZoomValueFromRemoteConfig, (int) maxZoomRatio);
                // An explicit ratio is clamped to the camera's range; otherwise the slider progress is scaled up to the zoom limit.
                final float zoomRatio = targetRatio != null ? RangesKt.coerceIn(targetRatio.floatValue(), baseZoomRatio, maxZoomRatio) : RangesKt.coerceAtLeast(progress * (zoomLimit - baseZoomRatio), 0.0f) + baseZoomRatio;
                Handler handler = new Handler(Looper.getMainLooper());
                // The ratio is applied on the main thread 10 ms later rather than inside this
                // callback, and each gesture event queues its own delayed call.
                handler.postDelayed(() -> setZoomRatio(camera, zoomRatio), 10L);
            }
        }
        cameraBinder.getFocusMeteringView().setOnZoomChangeListener(new ZoomChangeListener());
    }

    private static void setZoomRatio(Camera camera, float zoomRatio) {
        camera.getCameraControl().setZoomRatio(zoomRatio);
    }
}
