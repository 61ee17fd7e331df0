package app.frames;

import android.graphics.Bitmap;

/** A drawable backed by a bitmap that is not a BitmapDrawable; DrawableResource prepares it for drawing. */
public interface BitmapHolder {
    Bitmap getBitmap();
}
