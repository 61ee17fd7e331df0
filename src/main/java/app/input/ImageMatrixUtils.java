package app.input;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

/**
 * Matrix for an overlay image shown with ScaleType.MATRIX over the camera preview: the image,
 * loaded at its original size, is scaled to the preview height and centred horizontally in the
 * preview width.
 */
public final class ImageMatrixUtils {
    private ImageMatrixUtils() {
    }

    /**
     * The image size is read from the local file behind url (a path or a file:// uri). When it
     * cannot be read (a remote url, or a format BitmapFactory does not decode) the identity matrix
     * is returned and the image keeps its own size and position.
     */
    public static Matrix createMatrix(String url, int previewHeight, int previewWidth) {
        Matrix matrix = new Matrix();
        if (url == null) {
            return matrix;
        }
        String path = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0 || previewHeight <= 0) {
            return matrix;
        }
        float scale = (float) previewHeight / options.outHeight;
        matrix.setScale(scale, scale);
        matrix.postTranslate((previewWidth - options.outWidth * scale) / 2f, 0f);
        return matrix;
    }
}
