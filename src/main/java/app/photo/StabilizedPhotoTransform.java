/*
 * Builds a stabilized copy of a photo. The input is blurred with RenderScript to form a
 * background, a transformed version read from the same file is drawn centered over it, and the
 * result is cropped when it is not 16:9. The result is then saved as JPEG through the shared
 * PhotoHelper instance. The per-photo parameter map loses the photo's entry on success and gets
 * the given parameters stored under its name when either bitmap is missing.
 */
package app.photo;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.util.Size;

import app.gameplay.TransformParams;

import java.io.File;

public final class StabilizedPhotoTransform extends TakePhotoHelper {
    public static final StabilizedPhotoTransform.Companion Companion = new StabilizedPhotoTransform.Companion((DefaultConstructorMarker) null);
    /**
     * Created once in the constructor from the given Context and reused by every blur.
     */
    private RenderScript renderScript;

    public StabilizedPhotoTransform(Context context) {
        super();
        RenderScript created = RenderScript.create(context);
        this.renderScript = created;
    }

    private final Bitmap blurImage(File simpleImageFile) {
        Bitmap originalBitmap = this.loadBitmap(simpleImageFile);
        if (originalBitmap == null) {
            return null;
        } else {
            // A mutable copy with the source config serves as the output buffer. The blur script
            // below works on four 8-bit channels per pixel, matching ARGB_8888 bitmaps.
            Bitmap blurredBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
            Allocation input = Allocation.createFromBitmap(this.renderScript, originalBitmap);
            Allocation output = Allocation.createFromBitmap(this.renderScript, blurredBitmap);
            RenderScript script = this.renderScript;
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            blurScript.setRadius(25.0F);
            blurScript.setInput(input);
            blurScript.forEach(output);
            output.copyTo(blurredBitmap);
            input.destroy();
            output.destroy();
            blurScript.destroy();
            return blurredBitmap;
        }
    }

    // Draws the transformed bitmap centered on the background; crops the result unless it is 16:9.
    private final Bitmap combineBitmaps(Bitmap background, Bitmap transformedBitmap) {
        int backgroundWidth = background.getWidth();
        int backgroundHeight = background.getHeight();
        int transformedWidth = transformedBitmap.getWidth();
        int transformedHeight = transformedBitmap.getHeight();
        Bitmap resultBitmap = Bitmap.createBitmap(backgroundWidth, backgroundHeight, background.getConfig());
        Canvas combinedCanvas = new Canvas(resultBitmap);
        combinedCanvas.drawBitmap(background, new Matrix(), (Paint)null);
        // Both inputs are recycled once drawn, so callers must not touch them afterwards.
        background.recycle();
        // For a 1000x800 background and an 800x600 image, left = (1000-800)/2 = 100 and top =
        // (800-600)/2 = 100. A larger image gets negative offsets and its edges are clipped by the
        // canvas.
        float left = ((float)backgroundWidth - (float)transformedWidth) / (float)2;
        float top = ((float)backgroundHeight - (float)transformedHeight) / (float)2;
        combinedCanvas.drawBitmap(transformedBitmap, left, top, (Paint)null);
        transformedBitmap.recycle();
        float aspectRatio = (float)resultBitmap.getWidth() / (float)resultBitmap.getHeight();
        // Exact float comparison: 1920x1080 yields this very float and is returned as is, while
        // 4000x3000 (1.3333) goes through cropToAspect.
        if (aspectRatio != 1.7777778F) {
            return this.cropToAspect(resultBitmap);
        } else {
            return resultBitmap;
        }
    }

    @Override
    public float getBitmapScale() {
        return 1.1F;
    }

    @Override
    public String getSuffix() {
        return "_stabilization";
    }

    @Override
    public void stabilizePhoto(String photoName, File inputFile, File outputFile, TransformParams transformParams) {
        // Both bitmaps are read from inputFile independently. If saveBitmap throws its undeclared
        // IOException, the entry for photoName is not removed.
        Bitmap blurredBitmap = this.blurImage(inputFile);
        Bitmap transformedBitmap = this.transformBitmap(inputFile, transformParams);
        if (blurredBitmap != null && transformedBitmap != null) {
            Bitmap combinedBitmap = this.combineBitmaps(blurredBitmap, transformedBitmap);
            this.setFrameSize(new Size(combinedBitmap.getWidth(), combinedBitmap.getHeight()));
            PhotoHelper photoHelper = PhotoHelper.Companion.getInstance();
            photoHelper.saveBitmap(combinedBitmap, outputFile);
            this.getTransformParams().remove(photoName);
        } else {
            Log.e("TakePhotoHelper", "transformPhoto save failed " + photoName + " params");
            this.getTransformParams().put(photoName, transformParams);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
