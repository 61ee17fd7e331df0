/*
 * Stateless helpers shared by the seek bar drawing code: a dp-to-pixel conversion and a bitmap
 * draw scaled to fill a rectangle.
 */
package com.custom.rangeseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

final class DrawUtils {
    private DrawUtils() {
    }

    static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results: 4 dp at density 2.625 gives
        // 10.5, then 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Draws the whole bitmap scaled into rect. */
    static void drawBitmap(Canvas canvas, Paint paint, Bitmap bitmap, Rect rect) {
        canvas.drawBitmap(bitmap, null, rect, paint);
    }
}
