package app.input;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files into bitmaps. A missing or unreadable file gives null.
 */
public final class BitmapDecoder {

    public static final BitmapUtilsCompanion Companion = new BitmapUtilsCompanion();

    private BitmapDecoder() {
    }

    /**
     * Decodes the file scaled down by a power of two so that it is still at least
     * reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        return Companion.decodeSampledBitmap(path, reqWidth, reqHeight);
    }

    public static final class BitmapUtilsCompanion {

        private BitmapUtilsCompanion() {
        }

        public Bitmap decodeBitmap(String path) {
            if (path == null || path.isEmpty()) {
                return null;
            }
            return BitmapFactory.decodeFile(path);
        }

        public Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
