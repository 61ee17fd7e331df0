package camera.capture;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.utils.Exif;
import androidx.camera.core.impl.utils.TransformUtils;

import androidx.core.util.Preconditions;
import androidx.camera.core.ImageInfo;

/**
 * Wraps image data with metadata.
 */
public abstract class CapturedImage {

    /**
     * Create a captured image with {@link ImageProxy}.
     *
     * <p>Creates a captured image from a {@link ImageProxy}. The data format is from {@link
     * ImageProxy#getFormat()}.
     */
    public static CapturedImage fromImage(ImageProxy image, Exif exif, Rect cropRect,
            int rotationDegrees, Matrix sensorToBufferTransform, ImageInfo imageInfo) {

        // The size is the proxy's own width and height; call fromImageWithSize when the data size
        // differs from the buffer.
        return fromImageWithSize(image, exif, new Size(image.getWidth(), image.getHeight()),
                cropRect, rotationDegrees, sensorToBufferTransform, imageInfo);
    }

    /**
     * Create a captured image with {@link ImageProxy} and a given {@link Size}.
     *
     * <p>A JPEG image must come with its {@link Exif}. The data format is from {@link
     * ImageProxy#getFormat()}.
     */
    public static CapturedImage fromImageWithSize(ImageProxy image, Exif exif,
            Size size, Rect cropRect, int rotationDegrees, Matrix sensorToBufferTransform,
            ImageInfo imageInfo) {
        // Only JPEG proxies are held to the Exif requirement; other formats skip the check.
        if (image.getFormat() == ImageFormat.JPEG) {
            Preconditions.checkNotNull(exif, "JPEG image must have Exif.");
        }
        // The format is read from the proxy again, so it always matches the wrapped image.
        return new CapturedImageImpl(image, exif,
                image.getFormat(), size, cropRect, rotationDegrees, sensorToBufferTransform,
                imageInfo);
    }

    /**
     * Create a captured image with byte array.
     *
     * <p>Creates a captured image from a byte array in the given format and {@link Size}.
     */
    public static CapturedImage fromBytes(
            byte[] bytes,
            Exif exif,
            int format,
            Size size,
            Rect cropRect,
            int rotationDegrees,
            Matrix sensorToBufferTransform,
            ImageInfo imageInfo) {
        // Format and size are taken as given, with no format check, so a JPEG byte array is
        // accepted with any exif value.
        return new CapturedImageImpl(
                bytes,
                exif,
                format,
                size,
                cropRect,
                rotationDegrees,
                sensorToBufferTransform,
                imageInfo);
    }

    /**
     * Create a captured image with {@link Bitmap}.
     */
    public static CapturedImage fromBitmap(Bitmap bitmap, Exif exif, Rect cropRect,
            int rotationDegrees, Matrix sensorToBufferTransform, ImageInfo imageInfo) {
        // Bitmaps are always tagged FLEX_RGBA_8888 whatever their config, and the size comes from
        // the bitmap itself.
        return new CapturedImageImpl(bitmap, exif, ImageFormat.FLEX_RGBA_8888,
                new Size(bitmap.getWidth(), bitmap.getHeight()), cropRect, rotationDegrees,
                sensorToBufferTransform, imageInfo);
    }

    /**
     * Checks the crop rect against the {@link Size} of this image.
     */
    public boolean isCropRectFullSize() {
        // Compares against getSize(), which may differ from the buffer's dimensions when built
        // through fromImageWithSize.
        return !TransformUtils.hasCropping(getCropRect(), getSize());
    }

    /** Gets the format of this image.  */
    public abstract int getFormat();

    /** Gets the size of this image. */
    public abstract Size getSize();

    /** Gets crop rect. */
    public abstract Rect getCropRect();

    /** Gets the rotation degrees to rotate from the CapturedImage to the final output. */
    public abstract int getRotationDegrees();

    /** Gets the transformation matrix. */
    public abstract Matrix getMatrix();

    /** Gets the metadata related to this captured image. */
    public abstract ImageInfo getImageInfo();

    /**
     * Gets the data of this captured image.
     */
    public abstract Object getTag();

    /**
     * Exif paired with the data; fromImageWithSize requires it for JPEG proxies.
     */
    public abstract Exif getExif();
}
