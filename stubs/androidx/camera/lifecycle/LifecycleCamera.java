// Stand-in for CameraX (androidx.camera:camera-lifecycle) LifecycleCamera, which the registry does not serve.
// It is the stand-in device camera: it "opens" when use cases are bound and "closes" when they are unbound.
package androidx.camera.lifecycle;

import android.os.Looper;
import android.util.Range;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleCamera implements Camera {
    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 8.0f;
    private static final Range<Integer> EXPOSURE_RANGE = new Range<>(-12, 12);

    private final CameraSelector selector;
    private final List<UseCase> useCases = new ArrayList<>();
    private final MutableLiveData<CameraState> cameraState =
            new MutableLiveData<>(CameraState.create(CameraState.Type.CLOSED));
    private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(zoom(MIN_ZOOM));
    private volatile int exposureIndex;
    private volatile boolean torch;

    private final CameraInfo info = new CameraInfo() {
        @Override
        public CameraSelector getCameraSelector() {
            return selector;
        }

        @Override
        public LiveData<CameraState> getCameraState() {
            return cameraState;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        @Override
        public ExposureState getExposureState() {
            return new ExposureState() {
                @Override
                public int getExposureCompensationIndex() {
                    return exposureIndex;
                }

                @Override
                public Range<Integer> getExposureCompensationRange() {
                    return EXPOSURE_RANGE;
                }
            };
        }

        @Override
        public boolean hasFlashUnit() {
            // A fixed answer: only the default back camera has a flash here, while CameraX reads
            // this from the device.
            return selector == CameraSelector.DEFAULT_BACK_CAMERA;
        }
    };

    private final CameraControl control = new CameraControl() {
        @Override
        public ListenableFuture<Void> enableTorch(boolean on) {
            torch = on;
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
            // The action is ignored and the future is already done; in CameraX the future
            // completes only when focus and metering finish.
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            // A ratio outside 1 to 8 is clamped here; CameraX fails the future with
            // IllegalArgumentException instead.
            publish(zoomState, zoom(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, ratio))));
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Integer> setExposureCompensationIndex(int value) {
            // A value outside -12 to 12 is clamped here; CameraX fails the future instead.
            exposureIndex = EXPOSURE_RANGE.clamp(value);
            return Futures.immediateFuture(exposureIndex);
        }
    };

    LifecycleCamera(CameraSelector selector) {
        this.selector = selector;
    }

    @Override
    public CameraControl getCameraControl() {
        return control;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return info;
    }

    void bind(List<UseCase> newUseCases) {
        // The state jumps from CLOSED straight to OPEN, without the OPENING step that CameraX
        // reports.
        publish(cameraState, CameraState.create(CameraState.Type.OPEN));
        for (UseCase useCase : newUseCases) {
            if (!useCases.contains(useCase)) {
                useCases.add(useCase);
                useCase.onBind(this);
            }
        }
    }

    void unbindAll() {
        for (UseCase useCase : useCases) {
            useCase.onUnbind();
        }
        useCases.clear();
        publish(cameraState, CameraState.create(CameraState.Type.CLOSED));
    }

    private static <T> void publish(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    private static ZoomState zoom(float ratio) {
        return new ZoomState() {
            @Override
            public float getZoomRatio() {
                return ratio;
            }

            @Override
            public float getMaxZoomRatio() {
                return MAX_ZOOM;
            }

            @Override
            public float getMinZoomRatio() {
                return MIN_ZOOM;
            }
        };
    }
}
