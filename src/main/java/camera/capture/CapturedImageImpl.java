/*
 * Immutable-field holder for one captured image and its metadata, read back through the
 * CapturedImage getters. The constructor rejects only a null tag and stores every other argument
 * as given, so exif, size, cropRect, matrix and imageInfo may be null. Each getter returns its
 * stored object itself, with no copy.
 */
package camera.capture;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.impl.utils.Exif;

/**
 * Plain value holder behind the CapturedImage factory methods; tag is the wrapped data (an
 * ImageProxy, a byte array or a Bitmap).
 */
final class CapturedImageImpl extends CapturedImage {
    /**
     * Never null once constructed, which the check in the constructor ensures.
     */
    private final Object tag;
    private final Exif exif;
    private final int format;
    private final Size size;
    private final Rect cropRect;
    private final int rotationDegrees;
    private final Matrix matrix;
    private final ImageInfo imageInfo;

    CapturedImageImpl(Object tag, Exif exif, int format, Size size, Rect cropRect,
            int rotationDegrees, Matrix matrix, ImageInfo imageInfo) {
        // The exception message names the missing argument.
        if (tag == null) {
            throw new NullPointerException("Null tag");
        }
        this.tag = tag;
        this.exif = exif;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.matrix = matrix;
        this.imageInfo = imageInfo;
    }

    @Override
    public int getFormat() {
        return format;
    }

    @Override
    public Size getSize() {
        return size;
    }

    @Override
    public Rect getCropRect() {
        return cropRect;
    }

    @Override
    public int getRotationDegrees() {
        return rotationDegrees;
    }

    @Override
    public Matrix getMatrix() {
        return matrix;
    }

    @Override
    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public Exif getExif() {
        return exif;
    }
}
