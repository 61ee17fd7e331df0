package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import ar.miratra.ArExtensionsKt;

import java.io.ByteArrayOutputStream;

/**
 * Turns an ARCore camera image (YUV_420_888) into a Bitmap: the planes are packed as NV21, encoded
 * as a full-quality JPEG and decoded again.
 */
public final class ImageBitmapConverter {

    public Bitmap convert(Image image) {
        byte[] nv21 = ArExtensionsKt.imageToYuvBytes(image);
        int width = image.getWidth();
        int height = image.getHeight();
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}
