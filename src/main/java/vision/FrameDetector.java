/*
 * Runs a subclass's detectObjects on each frame and hands the result to one registered
 * ResultProcessor, together with a copy of the frame metadata and the subclass's rotation flag. A
 * processor must be set with setProcessor before processFrame is called, or processFrame throws.
 * One lock guards the processor field, so replacing or releasing the processor cannot interleave
 * with delivery. Detection itself runs outside the lock.
 */
package vision;

import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public abstract class FrameDetector {
    private final Object lock = new Object();
    private ResultProcessor processor;

    /**
     * Results arrive on the thread that called processFrame, while the detector's lock is held.
     * release is called when the processor is replaced or cleared.
     */
    public interface ResultProcessor {
        void receiveDetections(DetectionResult result);

        void release();
    }

    public static class DetectionResult {
        private final SparseArray detections;
        private final Frame.Metadata frameMetadata;
        private final boolean rotated;

        public DetectionResult(SparseArray detections, Frame.Metadata frameMetadata, boolean rotated) {
            this.detections = detections;
            this.frameMetadata = frameMetadata;
            this.rotated = rotated;
        }

        public SparseArray getDetections() {
            return detections;
        }
    }

    public abstract SparseArray detectObjects(Frame input);
    public abstract boolean isRotationEnabled();

    public void processFrame(Frame input) {
        // Work on a copy of the frame's metadata
        Frame.Metadata frameMetadata = new Frame.Metadata(input.getMetadata());
        frameMetadata.zzd();
        SparseArray detectObjects = detectObjects(input);
        boolean isRotationEnabled = FrameDetector.this.isRotationEnabled();

        DetectionResult detectionResult = new DetectionResult(
                detectObjects,
                frameMetadata,
                isRotationEnabled
        );

        synchronized (this.lock) {
            ResultProcessor resultProcessor = this.processor;
            if (resultProcessor == null) {
                throw new IllegalStateException("Detector processor must first be set with setProcessor in order to receive detection results.");
            }
            resultProcessor.receiveDetections(detectionResult);
        }
    }

    public void releaseProcessor() {
        synchronized (this.lock) {
            // Each set processor is released at most once here; later calls find null and do
            // nothing.
            if (this.processor != null) {
                ResultProcessor resultProcessor = this.processor;
                resultProcessor.release();
                this.processor = null;
            }
        }
    }

    public void setProcessor(ResultProcessor resultProcessor) {
        synchronized (this.lock) {
            // The previous processor is released before the new one is stored, so passing null
            // behaves like releaseProcessor.
            if (this.processor != null) {
                ResultProcessor resultProcessor2 = this.processor;
                resultProcessor2.release();
            }
            this.processor = resultProcessor;
        }
    }
}
