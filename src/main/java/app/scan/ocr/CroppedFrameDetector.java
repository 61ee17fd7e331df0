/*
 * Wraps another Detector so that it only sees a region of each camera frame. receiveFrame encodes
 * the frame's image bytes to JPEG, decodes a bitmap and rotates it by the frame's rotation. It
 * then cuts out the rectangle from cropRect and forwards a new unrotated Frame to the delegate,
 * while detect and isOperational pass straight through uncropped. cropRect maps cropArea from
 * screen coordinates into frame pixels and stores the result in one reused Rect, which getCropRect
 * exposes. When saveBitmaps is set, the last rotated and cropped bitmaps are kept for
 * getBitmapPair and recycled by release.
 */
package app.scan.ocr;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import kotlin.Pair;

import com.brinedex.misc.extensions.ContextExtensionsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class CroppedFrameDetector extends Detector {

    /**
     * cropResult is allocated once and overwritten by every cropRect call, so a caller holding it
     * sees later updates.
     */
    public CroppedFrameDetector(Context context, Detector delegate, Rect rectArea) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(rectArea, "rectArea");

        this.context = context;
        this.delegate = delegate;
        this.cropArea = rectArea;

        this.cropResult = new Rect();

    } /// CroppedFrameDetector

    //MARK: получить прямоугольник

    //получить прямоугольник
    private Rect cropRect(Frame.Metadata metadata) {

        // cropArea is treated as screen coordinates, so screen size is the reference the frame
        // size is divided by.
        int screenWidth = ContextExtensionsKt.getScreenWidth(this.context);
        int screenHeight = ContextExtensionsKt.getScreenHeight(this.context);

        // The rotation field, when nonzero, replaces the screen height as the vertical reference;
        // zero falls back to the screen height.
        int height = this.rotation;
        if (height==0) {
            height = screenHeight;
        }

        int frameWidth = metadata.getWidth();
        int frameHeight = metadata.getHeight();

        int rotation = metadata.getRotation();

        // Without rotation, a screen of 1080x2160 and a frame of 540x1080 give a scale of 0.5 on
        // each axis, so a left edge of 100 maps to 50.
        float scaleX = frameWidth/(float)screenWidth;
        float scaleY = frameHeight/(float)height;

        // For rotation value 1, the frame's width and height swap roles. Example: screen
        // 1080x2160, frame 1920x1080, rotation 1 gives scaleX = 1080/1080 = 1 and scaleY =
        // 1920/2160 ≈ 0.889, so a top of 400 maps to 355.
        if (rotation==1) {
            scaleX = frameHeight/(float)screenWidth;
            scaleY = frameWidth/(float)height;
        }

        // Each edge is scaled and then truncated by the int cast; for example, right 1001 with
        // scaleX 0.5 gives 500.
        Rect ca = this.cropArea;
        int i5 = (int)(ca.right*scaleX);
        int i6 = (int)(ca.left* scaleX);
        int i7 = (int)(ca.bottom*scaleY);
        int i8 = (int)(ca.top* scaleY);
        this.cropResult.set(i6, i8, i5, i7);

        return this.cropResult;

    } /// cropRect


    /**
     * Synchronous detection goes to the delegate on the full frame, without cropping.
     */
    @Override
    public SparseArray detect(Frame frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
        SparseArray detect=this.delegate.detect(frame);
        Intrinsics.checkNotNullExpressionValue(detect, "detect(...)");
        return detect;
    }

    @Override
    public boolean isOperational() { return this.delegate.isOperational(); }

    // передать кадр
    @Override
    public void receiveFrame(Frame inputFrame) {
        
        Intrinsics.checkNotNullParameter(inputFrame, "frame");
        
        // Width and height are the unrotated buffer size, which the YuvImage and its JPEG encoding
        // need.
        int width = inputFrame.getMetadata().getWidth();
        int height =inputFrame.getMetadata().getHeight();
        int orientation = inputFrame.getMetadata().getRotation();
        Frame.Metadata metadata = inputFrame.getMetadata();
        Intrinsics.checkNotNullExpressionValue(metadata, "getMetadata(...)");

        Rect rect=cropRect(metadata);

        // The grayscale buffer is wrapped as a YuvImage in the frame's reported format, and the
        // whole image is encoded to JPEG at quality 100 and decoded back, giving a Bitmap that can
        // be rotated and cropped.
        YuvImage yuvImage = new YuvImage(inputFrame.getGrayscaleImageData().array(), inputFrame.getMetadata().getFormat(), width, height, null);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Rect imageRect = new Rect(0, 0, width, height);
        yuvImage.compressToJpeg(imageRect, 100, outputStream);
        byte[] byteArray = outputStream.toByteArray();

        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        Matrix matrix = new Matrix();
        // Rotation 1 turns the bitmap 90 degrees and rotation 2 turns it 180; other values leave
        // it unrotated. createBitmap applies the matrix and sizes the result to the rotated
        // bounds.
        if (orientation==1 || orientation==2) {
            if (orientation==1) {
                matrix.postRotate(90.0f, imageRect.exactCenterX(), imageRect.exactCenterY());
            }
            if (orientation==2) {
                matrix.postRotate(180.0f, imageRect.exactCenterX(), imageRect.exactCenterY());
            }
        }
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");

        // The crop rectangle must lie inside the rotated bitmap, or createBitmap throws
        // IllegalArgumentException; cropRect does not clamp it.
        Bitmap bitmap1 = Bitmap.createBitmap(createBitmap, rect.left, rect.top, rect.width(), rect.height(), new Matrix(), true);
        Intrinsics.checkNotNullExpressionValue(bitmap1, "createBitmap(...)");

        // The cropped bitmap is already upright, so the new frame carries rotation 0.
        Frame frame = new Frame.Builder().setBitmap(bitmap1).setRotation(0).build();

        // Only the latest pair is kept; when saving is off, the references are cleared, so
        // getBitmapPair returns nulls.
        if (this.saveBitmaps) {
            this.croppedBitmap = bitmap1;
            this.rotatedBitmap = createBitmap;
        } else {
            this.croppedBitmap = null;
            this.rotatedBitmap = null;
        }

        this.delegate.receiveFrame(frame);

    } /// processFrame

    //освободить
    @Override
    public void release() {

        // Saved bitmaps are recycled only if they are not already recycled, and then the delegate
        // is released as well.
        Bitmap bitmap = this.croppedBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap bitmap2 = this.croppedBitmap;
            if (bitmap2 != null) {
                bitmap2.recycle();
            }
            this.croppedBitmap = null;
        }
        Bitmap bitmap3 = this.rotatedBitmap;
        if (bitmap3 != null && !bitmap3.isRecycled()) {
            Bitmap bitmap4 = this.rotatedBitmap;
            if (bitmap4 != null) {
                bitmap4.recycle();
            }
            this.rotatedBitmap = null;
        }
        this.delegate.release();

    } /// releaseProcessor

    public final Rect getCropRect() {
        return this.cropResult;
    }

    /**
     * Cropped bitmap first, then rotated bitmap, both from the latest frame; either may be null.
     */
    public final Pair<Bitmap, Bitmap> getBitmapPair() {
        return new Pair<>(this.croppedBitmap, this.rotatedBitmap);
    }

    public final void setSaveBitmaps(boolean z) {
        this.saveBitmaps = z;
    }

    /**
     * cropRect uses this as the vertical reference size when it is nonzero.
     */
    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public final void setCropArea(Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "<set-?>");
        this.cropArea = rect;
    }

    private final Context context;
    private final Detector delegate;
    private Rect cropArea;
    private final Rect cropResult;

    private Bitmap croppedBitmap;
    private Bitmap rotatedBitmap;

    private boolean saveBitmaps;
    private int rotation;

} // CroppedFrameDetector
