// Stand-in for CameraX (androidx.camera:camera-lifecycle) ProcessCameraProvider, which the registry does not serve.
// It offers two stand-in cameras, back (index 0) and front (index 1).
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final List<LifecycleCamera> cameras = new ArrayList<>();

    private ProcessCameraProvider() {
        cameras.add(new LifecycleCamera(CameraSelector.DEFAULT_BACK_CAMERA));
        cameras.add(new LifecycleCamera(CameraSelector.DEFAULT_FRONT_CAMERA));
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        // The future is already done here and the Context is unused, unlike CameraX, whose
        // getInstance initializes CameraX asynchronously with that Context.
        return Futures.immediateFuture(instance);
    }

    public List<CameraInfo> getAvailableCameraInfos() {
        List<CameraInfo> infos = new ArrayList<>();
        for (LifecycleCamera camera : cameras) {
            infos.add(camera.getCameraInfo());
        }
        return infos;
    }

    /**
     * This stub has no main-thread check, unlike CameraX, which throws IllegalStateException when
     * bindToLifecycle is called off the main thread.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
            UseCaseGroup useCaseGroup) {
        for (LifecycleCamera camera : cameras) {
            if (camera.getCameraInfo().getCameraSelector().getLensFacing().equals(cameraSelector.getLensFacing())) {
                camera.bind(useCaseGroup.getUseCases());
                lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        camera.unbindAll();
                    }
                });
                return camera;
            }
        }
        throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
    }

    public void unbindAll() {
        for (LifecycleCamera camera : cameras) {
            camera.unbindAll();
        }
    }
}
