// Stand-in for CameraX (androidx.camera:camera-core) ImageAnalysis, which the registry does not serve.
package androidx.camera.core;

/** The stand-in camera produces no analysis frames, so the settings have nothing to change. */
public final class ImageAnalysis extends UseCase {
    private ImageAnalysis() {
    }

    public void setTargetRotation(int rotation) {
    }

    public static final class Builder {
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public Builder setOutputImageFormat(int outputImageFormat) {
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
