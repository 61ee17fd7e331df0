/*
 * Keeps one static handle on the camera the app opened, so that previewing() and show() reach the
 * same object. The shadowed open() records it; install() opens camera 0 only to set its size lists
 * and then clears the handle, so that just an open by the app itself counts. show() scales an
 * image to the preview size and turns it into NV21 bytes. Jpeg turns such bytes back into ARGB and
 * JPEG-encodes them, so the app's YUV-to-JPEG step yields a decodable picture.
 */
package com.brinedex.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.OutputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * The device's back camera (android.hardware.Camera, Robolectric's ShadowCamera) for the scanner
 * screens: install() adds it with a 4000x3000 picture size and grants the camera permission;
 * show() hands the opened camera one preview frame (NV21) of an image, as its sensor would.
 * Tests that use it declare @Config(shadows = {DeviceCamera.class, DeviceCamera.Jpeg.class}).
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {
    /**
     * Static, so it is shared by the whole test and outlives any one activity; null until the app
     * calls Camera.open.
     */
    private static Camera opened;

    /**
     * Delegates to ShadowCamera and records the result for previewing() and show().
     */
    @Implementation
    protected static Camera open(int cameraId) {
        opened = ShadowCamera.open(cameraId);
        return opened;
    }

    public static void install() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 0;
        ShadowCamera.addCameraInfo(0, back);
        // With this shadow active, this open also sets opened, so it is reset to null after
        // release.
        Camera camera = Camera.open(0);
        camera.getParameters().set("picture-size-values", "4000x3000,1920x1440");
        camera.getParameters().set("preview-size-values", "640x480,1280x960");
        camera.release();
        opened = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Tells the screen's preview surfaces that they exist, as the window system does. */
    public static void surfacesReady(Activity activity) {
        surfacesReady(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first over the view tree: each SurfaceView found gets surfaceCreated on every callback
     * registered on its fake holder.
     */
    private static void surfacesReady(View view) {
        if (view instanceof SurfaceView) {
            SurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(holder);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                surfacesReady(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Whether the app's camera is open and previewing. */
    public static boolean previewing() {
        // False when no camera is open, and also when one is open but not previewing.
        return opened != null && shadowOf(opened).isPreviewing();
    }

    /** One preview frame of the image, scaled to the preview size, to the camera's callback. */
    public static void show(Bitmap image) {
        // Precondition: the app has opened the camera, or opened is null here. The frame is scaled
        // to the size the app chose, for example 640x480.
        Camera.Size size = opened.getParameters().getPreviewSize();
        Bitmap frame = Bitmap.createScaledBitmap(image, size.width, size.height, true);
        shadowOf(opened).invokePreviewCallback(nv21(frame));
    }

    /**
     * Y plane of w*h bytes, then one interleaved V,U pair per 2x2 block, read from the block's
     * top-left pixel; for 640x480 that is 307200 + 153600 = 460800 bytes.
     */
    private static byte[] nv21(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] yuv = new byte[w * h * 3 / 2];
        int uv = w * h;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = argb[j * w + i];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                // BT.601 integer luma with the limited range 16..235: white (255,255,255) gives
                // ((220*255 + 128) >> 8) + 16 = 219 + 16 = 235.
                yuv[j * w + i] = (byte) Math.max(0, Math.min(255, ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                if (j % 2 == 0 && i % 2 == 0) {
                    // V comes before U, as NV21 requires; the Jpeg decoder reads them in the same
                    // order.
                    yuv[uv++] = (byte) Math.max(0, Math.min(255, ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                    yuv[uv++] = (byte) Math.max(0, Math.min(255, ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                }
            }
        }
        return yuv;
    }

    /** The device's NV21-to-JPEG encoder (YuvImage's native part, which Robolectric lacks). */
    @Implements(YuvImage.class)
    public static class Jpeg {
        /**
         * The YuvImage being shadowed, which holds the NV21 bytes and their size.
         */
        @RealObject private YuvImage image;

        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
            int w = image.getWidth();
            byte[] yuv = image.getYuvData();
            int[] argb = new int[rect.width() * rect.height()];
            for (int y = rect.top; y < rect.bottom; y++) {
                for (int x = rect.left; x < rect.right; x++) {
                    int l = (yuv[y * w + x] & 0xff) - 16;
                    // Offset of this pixel's V,U pair: past the Y plane, one row of pairs per two
                    // pixel rows, and x rounded down to even.
                    int o = w * image.getHeight() + (y / 2) * w + (x & ~1);
                    int v = (yuv[o] & 0xff) - 128;
                    int u = (yuv[o + 1] & 0xff) - 128;
                    // The inverse of nv21(): white, with l = 219 and u = v = 0, gives (298*219 +
                    // 128) >> 8 = 255.
                    int r = Math.max(0, Math.min(255, (298 * l + 409 * v + 128) >> 8));
                    int g = Math.max(0, Math.min(255, (298 * l - 100 * u - 208 * v + 128) >> 8));
                    int b = Math.max(0, Math.min(255, (298 * l + 516 * u + 128) >> 8));
                    argb[(y - rect.top) * rect.width() + x - rect.left] = 0xff000000 | (r << 16) | (g << 8) | b;
                }
            }
            // Only the rect's pixels are converted; the result is whatever Bitmap.compress
            // returns.
            return Bitmap.createBitmap(argb, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
    }
}
