/*
 * Static helpers around an ARCore session and a Sceneform scene: fitting, insetting, shrinking and
 * pixel-snapping rects, packing a camera Image's planes into one byte array, and converting
 * rotations. quaternionToMatrix writes a column-major 4x4 matrix in the same index layout that
 * matrixToEulerAngles reads, so an identity quaternion round-trips to zero angles.
 * configureSession sets focus and update mode before handing the session to the fragment's scene
 * view. selectCameraConfigSize pauses the session, swaps its camera config and resumes it. The
 * helpers share no state.
 */
package ar.miratra;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.Image;
import android.util.Log;
import android.util.Size;
import android.widget.Toast;

import com.example.ar_stabilization.fragment.WritingArFragment;
import com.google.ar.core.CameraConfig;
import com.google.ar.core.CameraConfigFilter;
import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;

import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.math.Quaternion;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public abstract class ArExtensionsKt {
    // Fits a rect with the original aspect ratio inside cropRect, centred along the longer side.
    public static final RectF centerCropRect(Size size, RectF rectF) {
        Intrinsics.checkNotNullParameter(size, "originalSize");
        Intrinsics.checkNotNullParameter(rectF, "cropRect");
        float width = (float) size.getWidth();
        float height = (float) size.getHeight();
        float width2 = rectF.width() / rectF.height();
        // When the aspect ratios are equal, cropRect itself is returned, not a copy; otherwise the
        // limiting dimension is matched and the other is centred.
        if (width / height != width2) {
            // E.g. size 400x300 into a 200x100 rect: 1.33 < 2, so scale = 100/300, width 133.3 and
            // offset 33.3, giving left 33.3 and right 166.7.
            if ((width / height) < width2) {
                float scale = rectF.height() / height;
                float width4 = width * scale;
                float width5 = (rectF.width() - width4) / 2.0f;
                rectF = new RectF(rectF.left + width5, rectF.top, rectF.left + width5 + width4, rectF.bottom);
            } else {
                float scale = rectF.width() / width;
                float height4 = height * scale;
                float height5 = (rectF.height() - height4) / 2.0f;
                rectF = new RectF(rectF.left, rectF.top + height5, rectF.right, rectF.top + height5 + height4);
            }
        }
        return rectF;
    }

    /**
     * Copies whole plane buffers by capacity: plane 0 first, then plane 2, then plane 1, so for a
     * YUV_420_888 image the result is Y followed by V and then U. Row and pixel strides are not
     * applied, so any padding in the planes is copied too.
     */
    public static final byte[] imageToYuvBytes(Image image) {
        Intrinsics.checkNotNullParameter(image, "<this>");
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        ByteBuffer buffer2 = image.getPlanes()[2].getBuffer();
        ByteBuffer buffer3 = image.getPlanes()[1].getBuffer();
        byte[] bArr = new byte[(buffer.capacity() + buffer2.capacity() + buffer3.capacity())];
        buffer.get(bArr, 0, buffer.capacity());
        buffer2.get(bArr, buffer.capacity(), buffer2.capacity());
        buffer3.get(bArr, buffer.capacity() + buffer2.capacity(), buffer3.capacity());
        return bArr;
    }

    /**
     * Returns f limited to [f2, f3]; if f2 exceeds f3 the result is f2, since max is applied last.
     */
    public static final float clamp(float f, float f2, float f3) {
        return Math.max(f2, Math.min(f3, f));
    }

    public static final int dpToPx(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The density ratio (densityDpi / 160) is truncated to an int before scaling: 420 dpi
        // gives 2.625, truncated to 2, so 10 dp becomes 20 px. Below 160 dpi the ratio truncates
        // to 0.
        return ((int) (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f)) * i;
    }

    public static final void insetRect(Rect rect, float f, float f2) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        // Absolute values are truncated to ints and passed to Rect.inset, so negative amounts
        // still shrink the rect; e.g. (-3.7, 2.2) moves each side in by 3 and 2.
        rect.inset((int) Math.abs(f), (int) Math.abs(f2));
    }

    public static final float[] quaternionToMatrix(Quaternion quaternion) {
        Intrinsics.checkNotNullParameter(quaternion, "<this>");
        // Normalizes only when w is above 1; otherwise the components are used as given.
        if (quaternion.w > 1.0f) {
            quaternion = quaternion.normalized();
        }
        Quaternion quaternion2 = quaternion;

        float f = quaternion2.x; // Compute xx, xy, xz, yy, yz, zz, wx, wy, wz
        float f2 = quaternion2.y;  // before computing the matrix.
        float f3 = quaternion2.z;
        float f4 = quaternion2.w;
        float f5 = f + f;
        float f6 = f2 + f2;
        float f7 = f3 + f3;
        float f8 = f * f5;
        float f9 = f * f6;
        float f10 = f * f7;
        float f11 = f2 * f6;
        float f12 = f2 * f7;
        float f13 = f3 * f7;
        float f14 = f4 * f5;
        float f15 = f4 * f6;
        float f16 = f4 * f7;

        // A column-major 4x4 rotation with no translation: index 1 holds 2(xy + wz), the row 1,
        // column 0 entry. The identity quaternion (0,0,0,1) yields the identity matrix.
        return new float[]{1 - (f11 + f13), f9 + f16, f10 - f15, 0.0f, f9 - f16, 1 - (f13 + f8), f12 + f14, 0.0f, f10 + f15, f12 - f14, 1 - (f8 + f11), 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
    }

    public static final RectF snapRectToPixels(RectF rectF) {
        Intrinsics.checkNotNullParameter(rectF, "<this>");
        RectF rectF2 = new RectF(rectF);
        // Left and top round up while width and height round down, giving a whole-pixel origin and
        // size; e.g. left 10.4 and right 31.1 give left 11, width floor(20.7) = 20 and right 31.
        float ceil = (float) Math.ceil((double) rectF2.left);
        float ceil2 = (float) Math.ceil((double) rectF2.top);
        float floor = (float) Math.floor((double) (rectF2.right - rectF2.left));
        float floor2 = (float) Math.floor((double) (rectF2.bottom - rectF2.top));
        rectF2.left = ceil;
        rectF2.top = ceil2;
        rectF2.right = ceil + floor;
        rectF2.bottom = ceil2 + floor2;
        return rectF2;
    }

    public static final void shrinkRectByFactor(Rect rect, float f, float f2) {
        Intrinsics.checkNotNullParameter(rect, "<this>");
        float width = ((float) rect.width()) * f;
        float height = ((float) rect.height()) * f2;
        int width2 = rect.width();
        float f3 = 2;
        // Scales width by f and height by f2 about the centre, trimming half the difference from
        // each side. Fractional edges truncate, so 0,0,100,50 at 0.5/0.5 becomes (25, 12, 75, 37).
        float f4 = (((float) width2) - width) / f3;
        float height2 = (((float) rect.height()) - height) / f3;
        rect.set((int) (((float) rect.left) + f4), (int) (((float) rect.top) + height2), (int) (((float) rect.right) - f4), (int) (((float) rect.bottom) - height2));
    }

    public static final void configureSession(Session session, WritingArFragment writingArFragment) {
        Intrinsics.checkNotNullParameter(session, "<this>");
        Intrinsics.checkNotNullParameter(writingArFragment, "arFragment");
        Config config = new Config(session);
        // A fresh Config starts from the defaults; only a FIXED focus mode is switched to AUTO,
        // and any other mode is kept.
        if (config.getFocusMode() == Config.FocusMode.FIXED) {
            config.setFocusMode(Config.FocusMode.AUTO);
        }
        // With LATEST_CAMERA_IMAGE, Session.update returns at once with the newest image rather
        // than blocking until a new frame arrives.
        config.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
        session.configure(config);
        // The session is configured before the scene view receives it, so the view starts with
        // these settings. The log afterwards reads the mode back from the session.
        writingArFragment.getSceneView().setupSession(session);
        Log.e("Extension", "The camera is current in focus mode : " + session.getConfig().getFocusMode().name());
    }

    public static final Size selectCameraConfigSize(Session session, int i, int i2) throws CameraNotAvailableException {
        Intrinsics.checkNotNullParameter(session, "<this>");

        // The target aspect ratio is matched only by exact float equality; e.g. 1920/1080 and
        // 1280/720 both give the same 16:9 float.
        float f = ((float) i) / ((float) i2);
        CameraConfigFilter cameraConfigFilter = new CameraConfigFilter(session);

        List<CameraConfig> supportedCameraConfigs = session.getSupportedCameraConfigs(cameraConfigFilter);
        Intrinsics.checkNotNullExpressionValue(supportedCameraConfigs, "getSupportedCameraConfigs(...)");
        // With no supported configs, the session is left running and untouched, and (0, 0) is
        // returned.
        if (supportedCameraConfigs.isEmpty()) {
            return new Size(0, 0);
        }
        // The session stays paused from here until the resume below, which brackets the
        // setCameraConfig call.
        session.pause();
        // Configs with the requested aspect ratio, keyed by their index in the supported list
        Map<Integer, CameraConfig> linkedHashMap = new LinkedHashMap<>();

        Iterable<CameraConfig> configs = supportedCameraConfigs;
        int index = 0;

        for (CameraConfig cameraConfig : configs) {
            int nextIndex = index + 1;
            // Guard for the index counter, reached only if the index wraps past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            float c = (float) cameraConfig.getImageSize().getWidth() / (float) cameraConfig.getImageSize().getHeight();
            if (c == f) {
                linkedHashMap.put(index, cameraConfig);
            }
            index = nextIndex;
        }
        Map<Integer, CameraConfig> linkedHashMap2 = new LinkedHashMap<>();

        // Keeps the aspect matches whose size equals the requested width and height exactly,
        // preserving their order and indices from the supported list.
        for (Map.Entry<Integer, CameraConfig> entry : linkedHashMap.entrySet()) {
            CameraConfig cameraConfig2 = entry.getValue();

            if (cameraConfig2.getImageSize().getWidth() == i && cameraConfig2.getImageSize().getHeight() == i2) {
                linkedHashMap2.put(entry.getKey(), entry.getValue());
            }
        }
        boolean isEmpty = linkedHashMap2.isEmpty();
        int intValue = 0;
        int width = 0;
        int height = 0;
        if (!isEmpty) {
            // The first exact match in supported-list order wins; its index selects the config,
            // and its size is returned.
            intValue = ((Number) ((Map.Entry) CollectionsKt.first(linkedHashMap2.entrySet())).getKey()).intValue();
            Size imageSize = ((CameraConfig) ((Map.Entry) CollectionsKt.first(linkedHashMap2.entrySet())).getValue()).getImageSize();
            int width2 = imageSize.getWidth();
            int height2 = imageSize.getHeight();
            width = width2;
            height = height2;
        } else {
            // Fall back to the config with the largest image area
            int index2 = 0;
            int maxArea = 0;
            // The fallback scans every supported config, not only the aspect matches, and keeps
            // the first one on area ties. E.g. requesting 1600x900 from 640x480, 1280x720 and
            // 1920x1080 selects index 2 and returns 1920x1080.
            for (CameraConfig cameraConfig3 : configs) {
                int nextIndex2 = index2 + 1;
                if (index2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                Size imageSize = cameraConfig3.getImageSize();
                int area = imageSize.getWidth() * imageSize.getHeight();
                if (area > maxArea) {
                    width = imageSize.getWidth();
                    height = imageSize.getHeight();
                    intValue = index2;
                    maxArea = area;
                }
                index2 = nextIndex2;
            }
        }
        // The applied config and the returned size come from the same index, so callers get the
        // image size the session now uses.
        session.setCameraConfig((CameraConfig) supportedCameraConfigs.get(intValue));
        session.resume();
        return new Size(width, height);
    }

    public static final void showToast(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(str, "message");
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, str, 0).show();
    }

    public static final float normalizeAngle(float f) {
        // Adds 2π and takes the Java remainder, mapping inputs from -2π upward into [0, 2π); e.g.
        // -π/2 becomes 3π/2. Below -2π the result stays negative, because % keeps the dividend's
        // sign.
        return (f + 6.2831855f) % 6.2831855f;
    }

    public static final Vector3 matrixToEulerAngles(float[] matrix) {
        Vector3 eulerAngles;
        Intrinsics.checkNotNullParameter(matrix, "<this>");
        // Reads the column-major layout written by quaternionToMatrix, where index 9 is row 1,
        // column 2. An array of any length other than 16 yields the zero vector.
        if (matrix.length == 16) {
            // Clamping keeps asin defined when rounding pushes the entry just past ±1; the result
            // becomes the x component.
            float asin = (float) Math.asin((double) clamp(-matrix[9], -1.0f, 1.0f));
            // Near ±1 two of the axes line up (gimbal lock), so the z angle is fixed at 0 and y is
            // taken from indices 2 and 0 instead. The identity matrix gives 0 for every angle.
            if (Math.abs(matrix[9]) < 0.99999f) {
                float yaw2 = (float) Math.atan2((double) matrix[8], (double) matrix[10]);
                float roll = (float) Math.atan2((double) matrix[1], (double) matrix[5]);
                eulerAngles = new Vector3(asin, yaw2, roll);
            } else {
                float yaw3 = (float) Math.atan2((double) (-matrix[2]), (double) matrix[0]);
                eulerAngles = new Vector3(asin, yaw3, 0.0f);
            }
        } else {
            eulerAngles = Vector3.zero();
            Intrinsics.checkNotNull(eulerAngles);
        }
        return eulerAngles;
    }
}
