package app.scan.ocr;

import F9.n;

import com.brinedex.misc.extensions.ContextExtensionsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;

/**
 * Wraps a delegate detector. Each frame passed to c is turned upright, cropped to cropArea mapped
 * into frame pixels, and handed on as a bitmap frame. a and b go straight to the delegate.
 */
public final class CroppedFrameDetector extends C4.a_2 {

    public CroppedFrameDetector(Context context, C4.a_2 delegate, Rect rectArea) {

        R9.m_2.g(context, "context");
        R9.m_2.g(delegate, "delegate");
        R9.m_2.g(rectArea, "rectArea");

        this.context = context;
        this.delegate = delegate;
        this.cropArea = rectArea;

        this.cropResult = new Rect();

    } /// CroppedFrameDetector

    //MARK: получить прямоугольник

    //получить прямоугольник
    private Rect cropRect(C4.b_2.b_3 metadata) {

        // Maps cropArea from screen coordinates to frame pixels. A non-zero value set through
        // setRotation replaces the screen height as the vertical span.
        int screenWidth = ContextExtensionsKt.getScreenWidth(this.context);
        int screenHeight = ContextExtensionsKt.getScreenHeight(this.context);

        int height = this.rotation;
        if (height==0) {
            height = screenHeight;
        }

        int frameWidth = metadata.f();
        int frameHeight = metadata.b();

        int rotation = metadata.d();

        float scaleX = frameWidth/(float)screenWidth;
        float scaleY = frameHeight/(float)height;

        // For rotation values 1 and 2, the frame's width and height swap roles. Example: screen
        // 1080x2160, frame 1920x1080, rotation 1 gives scaleX = 1080/1080 = 1 and scaleY =
        // 1920/2160 ≈ 0.889, so a top of 400 maps to 355.
        if (rotation==1 || rotation==2) {
            scaleX = frameHeight/(float)screenWidth;
            scaleY = frameWidth/(float)height;
        }

        Rect ca = this.cropArea;
        int i5 = (int)(ca.right*scaleX);
        int i6 = (int)(ca.left* scaleX);
        int i7 = (int)(ca.bottom*scaleY);
        int i8 = (int)(ca.top* scaleY);
        // The same Rect is reused on every call, so the object from getCropRect changes with each
        // frame.
        this.cropResult.set(i6, i8, i5, i7);

        return this.cropResult;

    } /// cropRect


    @Override
    public SparseArray a(C4.b_2 frame) {
        R9.m_2.g(frame, "frame");
        SparseArray detect=this.delegate.a(frame);
        R9.m_2.f(detect, "detect(...)");
        return detect;
    }

    @Override
    public boolean b() { return this.delegate.b(); }

    // передать кадр
    @Override
    public void c(C4.b_2 inputFrame) {
        
        R9.m_2.g(inputFrame, "frame");
        
        int width = inputFrame.c().f();
        int height =inputFrame.c().b();
        int orientation = inputFrame.c().d();
        C4.b_2.b_3 metadata = inputFrame.c();
        R9.m_2.f(metadata, "getMetadata(...)");

        Rect rect=cropRect(metadata);

        // The YUV bytes are compressed to a full-quality JPEG and decoded to get a Bitmap that can
        // be rotated and cropped.
        YuvImage yuvImage = new YuvImage(inputFrame.b().array(), inputFrame.c().a(), width, height, null);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Rect imageRect = new Rect(0, 0, width, height);
        yuvImage.compressToJpeg(imageRect, 100, outputStream);
        byte[] byteArray = outputStream.toByteArray();

        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        Matrix matrix = new Matrix();
        // Value 1 rotates 90°, value 2 rotates 180°, and any other value leaves the image
        // unrotated.
        if (orientation==1 || orientation==2) {
            if (orientation==1) {
                matrix.postRotate(90.0f, imageRect.exactCenterX(), imageRect.exactCenterY());
            }
            if (orientation==2) {
                matrix.postRotate(180.0f, imageRect.exactCenterX(), imageRect.exactCenterY());
            }
        }
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        R9.m_2.f(createBitmap, "createBitmap(...)");

        // The crop must lie inside the rotated bitmap with non-zero width and height, otherwise
        // Bitmap.createBitmap throws IllegalArgumentException.
        Bitmap bitmap1 = Bitmap.createBitmap(createBitmap, rect.left, rect.top, rect.width(), rect.height(), new Matrix(), true);
        R9.m_2.f(bitmap1, "createBitmap(...)");

        C4.b_2 frame = new C4.b_2.a_2().b(bitmap1).e(0).a();

        // Bitmaps are kept only while saveBitmaps is on; otherwise getBitmapPair returns (null,
        // null) after the next frame.
        if (this.saveBitmaps) {
            this.croppedBitmap = bitmap1;
            this.rotatedBitmap = createBitmap;
        } else {
            this.croppedBitmap = null;
            this.rotatedBitmap = null;
        }

        this.delegate.c(frame);

    } /// processFrame

    //освободить
    @Override
    public void d() {

        // Kept bitmaps are recycled before the delegate is released, so bitmaps taken from
        // getBitmapPair are unusable afterwards.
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
        this.delegate.d();

    } /// releaseProcessor

    public final Rect getCropRect() {
        return this.cropResult;
    }

    public final n getBitmapPair() {
        return new n(this.croppedBitmap, this.rotatedBitmap);
    }

    public final void setSaveBitmaps(boolean z) {
        this.saveBitmaps = z;
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public final void setCropArea(Rect rect) {
        R9.m_2.g(rect, "<set-?>");
        this.cropArea = rect;
    }

    private final Context context;
    private final C4.a_2 delegate;
    private Rect cropArea;
    private final Rect cropResult;

    private Bitmap croppedBitmap;
    private Bitmap rotatedBitmap;

    private boolean saveBitmaps;
    private int rotation;

} // CroppedFrameDetector
