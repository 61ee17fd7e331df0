// Stand-in for CameraX (androidx.camera:camera-core) ImageCapture, which the registry does not serve.
// It "captures" by rendering a test frame (grey scene with a sharp grid) and handing it over as a JPEG ImageProxy.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 960;

    private Camera camera;

    private ImageCapture() {
    }

    /** The test frame is drawn upright whatever the rotation. */
    public void setTargetRotation(int rotation) {
    }

    @Override
    public void onBind(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void onUnbind() {
        this.camera = null;
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        final boolean bound = camera != null;
        executor.execute(() -> {
            if (!bound) {
                callback.onError(new ImageCaptureException("Not bound to a valid Camera", null));
                return;
            }
            byte[] jpeg;
            try {
                jpeg = renderFrame();
            } catch (RuntimeException e) {
                callback.onError(new ImageCaptureException(e.getMessage(), e));
                return;
            }
            callback.onCaptureSuccess(new JpegImage(jpeg, System.nanoTime()));
        });
    }

    private static byte[] renderFrame() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(WIDTH / 4f, HEIGHT / 4f, WIDTH * 3 / 4f, HEIGHT * 3 / 4f, paint);
        // A sharp grid, so the frame reads as an in-focus, well lit photo.
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2f);
        for (int x = 0; x < WIDTH; x += 32) canvas.drawLine(x, 0, x, HEIGHT, paint);
        for (int y = 0; y < HEIGHT; y += 32) canvas.drawLine(0, y, WIDTH, y, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    /** The test frame has a fixed size and quality and no flash, so the settings have nothing to change. */
    public static final class Builder {
        public Builder setTargetResolution(android.util.Size resolution) {
            return this;
        }

        public Builder setJpegQuality(int jpegQuality) {
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    private static final class JpegImage implements ImageProxy, ImageInfo {
        private final byte[] jpeg;
        private final long timestamp;

        JpegImage(byte[] jpeg, long timestamp) {
            this.jpeg = jpeg;
            this.timestamp = timestamp;
        }

        @Override
        public void close() {
        }

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return WIDTH;
        }

        @Override
        public int getHeight() {
            return HEIGHT;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[] {() -> ByteBuffer.wrap(jpeg).asReadOnlyBuffer()};
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public int getRotationDegrees() {
            // Always 0 here; CameraX reports the rotation that the image needs to be shown
            // upright.
            return 0;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }
    }
}
