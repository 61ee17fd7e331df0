/*
 * The Builder writes its settings straight into one CameraSource. start then opens the camera
 * through createCamera, attaches the surface, creates a single-thread executor and installs a
 * preview callback that routes frames through onFrame. cameraLock serializes start, stop and
 * release, which all touch camera and frameExecutor. The busy flag lets only one frame wait for or
 * sit in the detector at a time. stop may be followed by start again, while release also waits for
 * the last frame and then releases the detector.
 */
package camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Opens an android.hardware.Camera with the requested facing, preview size, fps, focus and flash
 * mode, shows its preview on a SurfaceHolder and hands every NV21 preview frame to the detector on
 * one background thread. A frame that arrives while the detector is still busy is dropped.
 */
public class CameraSource {
    private static final String TAG = "CameraSource";

    /**
     * These alias the Camera constants; setFacing accepts only these two values.
     */
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final Context context;
    private final Detector<?> detector;
    private int facing = CAMERA_FACING_BACK;
    /**
     * These defaults are targets; createCamera picks the nearest supported size and fps range.
     */
    private int requestedWidth = 1024;
    private int requestedHeight = 768;
    private float requestedFps = 30.0f;
    /**
     * A null focusMode or flashMode leaves the camera's own setting in place.
     */
    private String focusMode;
    private String flashMode;

    /**
     * Guards camera and frameExecutor against concurrent start, stop and release.
     */
    private final Object cameraLock = new Object();
    private Camera camera;
    /**
     * Null until the first createCamera. It keeps its last value after stop.
     */
    private Size previewSize;
    /**
     * Quarter turns, 0 to 3, computed in createCamera and stamped on every frame.
     */
    private int rotation;
    /**
     * Incremented only in onFrame for frames that are accepted.
     */
    private int frameId;
    /**
     * A fresh executor is made on each start and set to null on stop. While it is null, onFrame
     * drops frames.
     */
    private ExecutorService frameExecutor;
    /**
     * True from the moment a frame is queued until the detector returns. compareAndSet makes
     * frames that arrive meanwhile get dropped.
     */
    private final AtomicBoolean busy = new AtomicBoolean(false);

    /**
     * Setters mutate the single instance made in the constructor, and build returns that same
     * object. Setters called after build therefore still change it, but only take effect on the
     * next createCamera.
     */
    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            if (context == null) throw new IllegalArgumentException("No context supplied.");
            if (detector == null) throw new IllegalArgumentException("No detector supplied.");
            source = new CameraSource(context, detector);
        }

        public Builder setRequestedFps(float fps) {
            // Any positive value is accepted; 0 and negatives throw.
            if (fps <= 0) throw new IllegalArgumentException("Invalid fps: " + fps);
            source.requestedFps = fps;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            if (width <= 0 || height <= 0) throw new IllegalArgumentException("Invalid preview size: " + width + "x" + height);
            source.requestedWidth = width;
            source.requestedHeight = height;
            return this;
        }

        public Builder setFacing(int facing) {
            if (facing != CAMERA_FACING_BACK && facing != CAMERA_FACING_FRONT) throw new IllegalArgumentException("Invalid camera: " + facing);
            source.facing = facing;
            return this;
        }

        /**
         * Not validated here; a mode the device does not list is ignored in createCamera.
         */
        public Builder setFocusMode(String mode) {
            source.focusMode = mode;
            return this;
        }

        public Builder setFlashMode(String mode) {
            source.flashMode = mode;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }

    private CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    /** Stops the camera and releases the detector. */
    public void release() {
        synchronized (cameraLock) {
            // The reference is taken before stop sets the field to null, so the running frame can
            // still be awaited.
            ExecutorService executor = frameExecutor;
            stop();
            if (executor != null) {
                try {
                    // Waits with no practical limit for a frame in progress, so detector.release
                    // cannot overlap receiveFrame. The frame task never takes cameraLock, so
                    // holding it here cannot deadlock.
                    executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the detector is still released.
                    Thread.currentThread().interrupt();
                }
            }
            detector.release();
        }
    }

    /** Opens the camera and starts its preview on the holder's surface. Does nothing when already started. */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        synchronized (cameraLock) {
            // A second start is a no-op. Builder changes made since then need stop and start to
            // apply.
            if (camera != null) {
                return this;
            }
            // Throws IOException when no camera has the requested facing; in that case camera
            // stays null.
            camera = createCamera();
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException | RuntimeException e) {
                // Releasing and clearing camera lets a later start retry instead of returning
                // early.
                camera.release();
                camera = null;
                throw e;
            }
            // The executor exists before the callback is set, so the first frame finds it
            // non-null.
            frameExecutor = Executors.newSingleThreadExecutor();
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    onFrame(data);
                }
            });
            camera.startPreview();
        }
        return this;
    }

    /** Stops the preview and closes the camera; start may be called again afterwards. */
    public void stop() {
        synchronized (cameraLock) {
            // shutdown lets a queued or running frame finish; release waits for it.
            if (frameExecutor != null) {
                frameExecutor.shutdown();
                frameExecutor = null;
            }
            if (camera != null) {
                // Frames stop before the callback and surface are detached; the camera is released
                // last.
                camera.stopPreview();
                camera.setPreviewCallback(null);
                try {
                    camera.setPreviewDisplay(null);
                } catch (IOException e) {
                    // A failure here is only logged, so the camera is still released.
                    Log.e(TAG, "Failed to clear camera preview: " + e);
                }
                camera.release();
                camera = null;
            }
        }
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    private void onFrame(final byte[] data) {
        // The shared fields are read once into locals because stop can null them concurrently;
        // this method is not synchronized.
        final ExecutorService executor = frameExecutor;
        final Size size = previewSize;
        // A frame is dropped if the camera has stopped, the size is unknown, or the detector is
        // still busy. Example: at 30 fps with a detector taking 100 ms, about two of every three
        // frames are dropped.
        if (data == null || executor == null || size == null || !busy.compareAndSet(false, true)) {
            return;
        }
        // Ids count accepted frames only, so dropped frames leave no gaps.
        final int id = frameId++;
        // Rotation is captured when the frame is queued, not when it runs.
        final int frameRotation = rotation;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Frame frame = new Frame.Builder()
                            .setImageData(ByteBuffer.wrap(data), size.getWidth(), size.getHeight(), ImageFormat.NV21)
                            .setId(id)
                            .setTimestampMillis(System.currentTimeMillis())
                            .setRotation(frameRotation)
                            .build();
                    // Exceptions from the detector are logged, not rethrown, so the worker thread
                    // keeps serving later frames.
                    detector.receiveFrame(frame);
                } catch (Exception e) {
                    Log.e(TAG, "Exception thrown from receiver.", e);
                } finally {
                    // Cleared in finally so a failed frame does not block all later ones.
                    busy.set(false);
                }
            }
        });
    }

    private Camera createCamera() throws IOException {
        // The first camera whose facing matches is taken; -1 marks none found.
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId == -1) {
            throw new IOException("Could not find requested camera.");
        }
        Camera cam = Camera.open(cameraId);
        Camera.Parameters parameters = cam.getParameters();

        // If the device lists no sizes, the camera's current preview size is kept and recorded
        // instead.
        Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            previewSize = new Size(size.width, size.height);
        } else {
            Camera.Size current = parameters.getPreviewSize();
            previewSize = new Size(current.width, current.height);
        }
        // A null result leaves the camera's default fps range.
        int[] fpsRange = closestFpsRange(parameters.getSupportedPreviewFpsRange());
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }
        // NV21 matches the format onFrame declares to Frame.Builder.
        parameters.setPreviewFormat(ImageFormat.NV21);

        // Runs before setParameters because it writes the picture rotation into parameters.
        rotation = setRotation(cam, parameters, info);

        // Modes the device does not support are skipped silently rather than failing
        // setParameters.
        if (focusMode != null && contains(parameters.getSupportedFocusModes(), focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (flashMode != null && contains(parameters.getSupportedFlashModes(), flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        // All changes are applied in one setParameters call.
        cam.setParameters(parameters);
        return cam;
    }

    /**
     * A null list means the device reports no modes, so nothing matches.
     */
    private static boolean contains(List<String> modes, String mode) {
        return modes != null && modes.contains(mode);
    }

    /**
     * Picks the smallest sum of width and height differences; strict less-than keeps the earliest
     * of equal candidates. Example for 1024x768: 1280x720 scores 304 and 960x720 scores 112, so
     * 960x720 wins. An empty list returns null.
     */
    private Camera.Size closestSize(List<Camera.Size> sizes) {
        if (sizes == null) return null;
        Camera.Size best = null;
        int minDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
            if (diff < minDiff) {
                best = size;
                minDiff = diff;
            }
        }
        return best;
    }

    private int[] closestFpsRange(List<int[]> ranges) {
        if (ranges == null) return null;
        // Camera fps ranges are in thousandths of a frame per second, so 30 becomes 30000. A range
        // [15000, 30000] scores 15000 and [30000, 30000] scores 0, so the latter is chosen.
        int fps = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int minDiff = Integer.MAX_VALUE;
        for (int[] range : ranges) {
            int diff = Math.abs(fps - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX]) + Math.abs(fps - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < minDiff) {
                best = range;
                minDiff = diff;
            }
        }
        return best;
    }

    /**
     * Turns the preview to match the display and returns the frame rotation for the detector
     * (Frame.ROTATION_0 .. ROTATION_270, i.e. quarter turns).
     */
    private int setRotation(Camera cam, Camera.Parameters parameters, Camera.CameraInfo info) {
        // Maps display rotation to degrees; ROTATION_0 and any unknown value give 0.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: break;
        }
        int angle;
        int displayAngle;
        // The front camera is mirrored, so its display angle is inverted. Example: orientation 270
        // with display 90 gives angle 0 and display 0.
        if (info.facing == CAMERA_FACING_FRONT) {
            angle = (info.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360;
        } else {
            // For the back camera, orientation 90 with display 0 gives angle 90, returned as 1;
            // with display 270 it gives (90 - 270 + 360) % 360 = 180.
            angle = (info.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        // setDisplayOrientation turns the on-screen preview, while parameters.setRotation sets the
        // rotation of captured pictures.
        cam.setDisplayOrientation(displayAngle);
        parameters.setRotation(angle);
        return angle / 90;
    }
}
