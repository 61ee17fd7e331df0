// Stand-in for CameraX (androidx.camera:camera-core) Preview, which the registry does not serve.
package androidx.camera.core;

import android.util.Size;

/** On bind it asks its surface provider for a surface of the stand-in camera's preview size. */
public final class Preview extends UseCase {
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private SurfaceProvider surfaceProvider;
    private boolean bound;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (bound) {
            requestSurface();
        }
    }

    @Override
    public void onBind(Camera camera) {
        bound = true;
        requestSurface();
    }

    @Override
    public void onUnbind() {
        bound = false;
    }

    private void requestSurface() {
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(new Size(1280, 960)));
        }
    }

    public static final class Builder {
        private android.util.Size targetResolution;

        public Builder setTargetResolution(android.util.Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
