/*
 * Paints this frame's background as a black fill with short corner brackets, in one bitmap per
 * line color, and installs them as a pressed/focused-aware state list. The view's size is needed,
 * so the work waits for layout through doOnLayout. It runs once from the constructor and again
 * each time the view is made visible. The latest bitmaps sit in the two fields until the next
 * rebuild.
 */
package com.brinedex.ui.widgets;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.collections.ArraysKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.res.IntegerIds;

import com.brinedex.misc.extensions.ContextExtensionsKt;
import com.brinedex.misc.extensions.ViewExtensionsKt;

public final class ScanButtonWrapperView extends FrameLayout {

    /**
     * Replaced on every rebuild, and null when the view had no size at that time.
     */
    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;

    public ScanButtonWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Width and height are still zero here, so the background is built in a callback after
        // layout.
        initStateDrawable(context);
    }

    private final Bitmap buildStateBitmap(int lineColor) {
        // Bitmap.createBitmap throws on a zero dimension, so a null return marks "not laid out
        // yet" for the caller.
        if (getWidth() == 0 || getHeight() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        RectF rectf = new RectF(0f, 0f, (float) getWidth(), (float) getHeight());
        Canvas bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawRect(rectf, paint);

        float length = ContextExtensionsKt.dpToPx(getContext(), 14f);
        float strokeLine = ContextExtensionsKt.dpToPx(getContext(), 1f);
        // The stroke is centered on its path, so lines sit half a stroke in from the edge; with a
        // 2 px stroke they run at 1 px and the full width stays inside the bitmap.
        float rectWidth = 0f + strokeLine / 2;
        float rectHeight = 0f + strokeLine / 2;

        // Two short line segments at each corner, forming corner brackets
        float[] floats = ArraysKt.toFloatArray(new Float[]{0f, rectHeight, length, rectHeight,
            rectWidth, 0f, rectWidth, length,
            rectWidth, (float) getHeight(), rectWidth, (float) getHeight() - length,
            0f, (float) getHeight() - rectHeight, length, (float) getHeight() - rectHeight,
            (float) getWidth(), rectHeight, (float) getWidth() - length, rectHeight,
            (float) getWidth() - rectWidth, 0f, (float) getWidth() - rectWidth, length,
            (float) getWidth() - rectWidth, (float) getHeight(), (float) getWidth() - rectWidth, (float) getHeight() - length,
            (float) getWidth(), (float) getHeight() - rectHeight, (float) getWidth() - length, (float) getHeight() - rectHeight
        });

        // The same Paint is reused, switching from the black fill to stroked lines in the chosen
        // color.
        paint.setColor(lineColor);
        paint.setStrokeWidth(strokeLine);
        paint.setStyle(Paint.Style.STROKE);
        // drawLines reads four floats per segment, so the 32 values give 8 segments: a horizontal
        // and a vertical arm at each corner, each 14 dp long.
        bitmapCanvas.drawLines(floats, paint);

        return bitmap;
    }

    private final void initStateDrawable(final Context context) {
        ViewExtensionsKt.doOnLayout(this, new Function0() {
            public final void updateStateDrawables() {
                BitmapDrawable defBG;
                BitmapDrawable pressedBG;
                ScanButtonWrapperView.this.normalBitmap = ScanButtonWrapperView.this.buildStateBitmap(ContextCompat.getColor(context, IntegerIds.normalLineColor));
                ScanButtonWrapperView.this.pressedBitmap = ScanButtonWrapperView.this.buildStateBitmap(ContextCompat.getColor(context, IntegerIds.pressedLineColor));
                // If the view had no size, both bitmaps are not built and the existing background
                // is kept.
                if (ScanButtonWrapperView.this.normalBitmap == null || ScanButtonWrapperView.this.pressedBitmap == null) {
                    return;
                }
                defBG = new BitmapDrawable(ScanButtonWrapperView.this.getResources(), ScanButtonWrapperView.this.normalBitmap);
                pressedBG = new BitmapDrawable(ScanButtonWrapperView.this.getResources(), ScanButtonWrapperView.this.pressedBitmap);
                StateListDrawable background = new StateListDrawable();
                // StateListDrawable uses the first entry that matches, so order matters. Disabled
                // shows the normal bitmap, pressed or focused while enabled shows the pressed one,
                // and plain enabled comes last as the fallback.
                background.addState(new int[]{-android.R.attr.state_enabled}, defBG);
                background.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedBG);
                background.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_enabled}, pressedBG);
                background.addState(new int[]{android.R.attr.state_enabled}, defBG);
                ViewExtensionsKt.setBackgroundDrawable(ScanButtonWrapperView.this, background);
            }

            // Kotlin's Function0 must return a value, so Unit is returned after the rebuild.
            @Override
            public Object invoke() {
                this.updateStateDrawables();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Each call with VISIBLE registers another layout callback, which rebuilds both bitmaps at
        // the current size.
        if (visibility == View.VISIBLE) {
            Context context = getContext();
            initStateDrawable(context);
        }
    }
}
