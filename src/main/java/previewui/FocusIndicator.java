/*
 * Draws a white ring at a fixed 72 dp, whatever size the layout offers. moveTo shifts it by
 * translation, stops any running animation, pops it from 1.2x to full size in 200 ms, then after a
 * one-second wait fades it out over 300 ms.
 */
package previewui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring shown where the user tapped to focus. moveTo places its top-left corner, shows it and
 * fades it out again; it is hidden until the first tap.
 */
public final class FocusIndicator extends View {
    private static final int SIZE_DP = 72;
    private static final long VISIBLE_MS = 1000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public FocusIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        size = Math.round(SIZE_DP * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
        setAlpha(0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = getWidth() / 2f;
        // The radius is inset by the whole stroke width, so the stroke stays inside the view: 144
        // px across with a 4 px stroke gives a radius of 68.
        canvas.drawCircle(half, getHeight() / 2f, half - paint.getStrokeWidth(), paint);
    }

    public void moveTo(float x, float y) {
        setTranslationX(x);
        setTranslationY(y);
        animate().cancel();
        setAlpha(1f);
        setScaleX(1.2f);
        setScaleY(1.2f);
        // The start delay is reset to 0 because the animator keeps the one-second delay that the
        // previous fade set on it.
        animate().scaleX(1f).scaleY(1f).setStartDelay(0L).setDuration(200L)
                .withEndAction(() -> animate().alpha(0f).setStartDelay(VISIBLE_MS).setDuration(300L).start())
                .start();
    }
}
