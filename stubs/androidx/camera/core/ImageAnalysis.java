// Stand-in for CameraX (androidx.camera:camera-core) ImageAnalysis, which the registry does not serve.
package androidx.camera.core;

/** The stand-in camera produces no analysis frames; the settings are only kept. */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;
    public static final int OUTPUT_IMAGE_FORMAT_YUV_420_888 = 1;
    public static final int OUTPUT_IMAGE_FORMAT_RGBA_8888 = 2;

    private final int backpressureStrategy;
    private final int outputImageFormat;
    private int targetRotation;

    private ImageAnalysis(Builder builder) {
        this.backpressureStrategy = builder.backpressureStrategy;
        this.outputImageFormat = builder.outputImageFormat;
        this.targetRotation = builder.targetRotation;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public int getOutputImageFormat() {
        return outputImageFormat;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;
        private int outputImageFormat = OUTPUT_IMAGE_FORMAT_YUV_420_888;
        private int targetAspectRatio;
        private int targetRotation;

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public Builder setOutputImageFormat(int outputImageFormat) {
            this.outputImageFormat = outputImageFormat;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.targetAspectRatio = aspectRatio;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(this);
        }
    }
}
