/*
 * Resizes a captured image file to a requested width and height, writes the result as a JPEG to an
 * output file, deletes the source file and then runs a callback on the main thread. processImage
 * forwards to processImageAndNotify, which runs adjustImageSize synchronously on the calling
 * thread and then posts the callback. adjustImageSize scales the source to the target width,
 * centres it vertically, can rotate it by 180 degrees, and draws it onto a new bitmap. Failures
 * inside the resize are printed and swallowed, so the callback fires whether or not an output file
 * was produced.
 */
package app.mediaset2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.logging.FileLogger;
import app.input.LoggerUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class ImageProcessingManager {
    private final TaskRunner asyncManager;
    private final FileLogger fileLogger;
    private final LoggerUtils loggerUtils;

    public ImageProcessingManager(TaskRunner asyncManager, FileLogger fileLogger, LoggerUtils loggerUtils) {
        Intrinsics.checkNotNullParameter(asyncManager, "asyncManager");
        Intrinsics.checkNotNullParameter(fileLogger, "fileLogger");
        Intrinsics.checkNotNullParameter(loggerUtils, "loggerUtils");
        this.asyncManager = asyncManager;
        this.fileLogger = fileLogger;
        this.loggerUtils = loggerUtils;
    }

    /**
     * Forwards unchanged to processImageAndNotify, so both entry points share the same threading
     * and error behaviour.
     */
    public final void processImage(String filePath, List imageDimension, File outputFile, 
                                  int rotationDegree, final Function0 callback) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(imageDimension, "imageDimension");
        Intrinsics.checkNotNullParameter(outputFile, "outputFile");
        Intrinsics.checkNotNullParameter(callback, "callback");
        processImageAndNotify(filePath, imageDimension, outputFile, rotationDegree, callback);
    }

    public final void processImageAndNotify(String filePath, List imageDimension, 
                                      File outputFile, int rotationDegree, final Function0 callback) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(imageDimension, "imageDimension");
        Intrinsics.checkNotNullParameter(outputFile, "outputFile");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // If the resize throws, the delete below is skipped, but the exception is caught here so
        // the callback is still posted. If the resize returns early, the source is deleted even
        // though no output file was written.
        try {
            File tempFile = new File(filePath);
            adjustImageSize(tempFile, outputFile, imageDimension, rotationDegree);
            tempFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posting to the main looper makes the callback run on the UI thread after this method
        // returns, whichever thread did the resize work.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                invokeCallback(callback);
            }
        });
    }

    private final void adjustImageSize(File tempFile, File outputFile, List imageDimension, 
                                  int rotationDegree) throws IOException {
        loggerUtils.debug("ImageProcessingManager", "adjustImageSize need scale to imageDimension = " + imageDimension + " with rotation = " + rotationDegree);
        // imageDimension must hold exactly two Numbers, width then height. Any other size, or a
        // zero width or height, returns without writing output.
        if (imageDimension.size() != 2) {
            return;
        }
        if (((Number) imageDimension.get(0)).intValue() == 0 || ((Number) imageDimension.get(1)).intValue() == 0) {
            return;
        }
        int finalBitmapWidth = ((Number) imageDimension.get(0)).intValue();
        int finalBitmapHeight = ((Number) imageDimension.get(1)).intValue();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeFile returns null when the path cannot be decoded as an image, and that case also
        // ends without output.
        Bitmap takenImageBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), options);
        if (takenImageBitmap == null) {
            return;
        }
        loggerUtils.debug("ImageProcessingManager", "adjustImageSize Taken image has size = " + takenImageBitmap.getWidth() + " x " + takenImageBitmap.getHeight());
        // The output bitmap has exactly the target size. Areas the scaled image does not reach are
        // not filled by this code.
        Bitmap outputImage = Bitmap.createBitmap(finalBitmapWidth, finalBitmapHeight, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue((Object) outputImage, "createBitmap(...)");
        Canvas canvas = new Canvas(outputImage);
        int takenImageWidth = takenImageBitmap.getWidth();
        int takenImageHeight = takenImageBitmap.getHeight();
        // The taken image is scaled to the target width and centred vertically
        float scaleFactor = (float) finalBitmapWidth / takenImageWidth;
        loggerUtils.debug("ImageProcessingManager", "adjustImageSize scaling param = " + scaleFactor);
        float translateX = 0.0f;
        // Worked example with a 1080x1920 target and a 720x960 source: the scale is 1.5, the
        // scaled height is 1440, and translateY is (1920 - 1440) / 2 = 240. A source taller than
        // the target after scaling gives a negative offset, which crops the top and bottom
        // equally.
        float translateY = (finalBitmapHeight - (takenImageHeight * scaleFactor)) / 2;
        loggerUtils.debug("ImageProcessingManager", "adjustImageSize translation param = " + translateX + " x " + translateY);
        Matrix transformationMatrix = new Matrix();
        // Only 180 is handled and any other rotation value is ignored. The pivot is the centre of
        // the output bitmap, so the flipped image stays inside the canvas.
        if (rotationDegree == 180) {
            loggerUtils.debug("ImageProcessingManager", "adjustImageSize rotate");
            transformationMatrix.setRotate(180.0f, finalBitmapWidth / 2.0f, finalBitmapHeight / 2.0f);
        }
        // setRotate must come first because it replaces the matrix. preTranslate applies before
        // the rotation and preScale before both, so pixels are scaled, then shifted, then rotated.
        transformationMatrix.preTranslate(translateX, translateY);
        transformationMatrix.preScale(scaleFactor, scaleFactor);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(takenImageBitmap, transformationMatrix, paint);
        // The source bitmap is no longer needed once it has been drawn, so its pixel memory is
        // freed here.
        takenImageBitmap.recycle();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The whole JPEG, at quality 100, is built in memory before the file is opened, so a
        // compression step never leaves a half-written file.
        outputImage.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        loggerUtils.debug("ImageProcessingManager", "adjustImageSize result image with size = " + outputImage.getWidth() + " x " + outputImage.getHeight());
        // The createNewFile result is ignored. FileOutputStream truncates an existing file anyway.
        outputFile.createNewFile();
        FileOutputStream outputStream = new FileOutputStream(outputFile);
        try {
            outputStream.write(byteArrayOutputStream.toByteArray());
        } finally {
            outputStream.close();
            outputImage.recycle();
        }
        fileLogger.logGeneral("Image adjusted and saved to: " + outputFile.getPath());
    }

    private static final void invokeCallback(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke();
    }

}
