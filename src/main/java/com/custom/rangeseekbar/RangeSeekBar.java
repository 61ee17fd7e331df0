package com.custom.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Horizontal seek bar with one thumb (the left seek bar) over a min..max range, optionally split
 * into steps. Touches are fed in by the owner through onTouchDown / onTouchMove / onTouchUp; user
 * changes snap to the steps and are reported to the OnRangeChangedListener, setProgress does
 * neither.
 */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SeekBarLabel leftSeekBar;
    private OnRangeChangedListener listener;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float value = 0f;
    private int steps;
    private boolean specialWideCase;
    private List<Integer> generalSteps = new ArrayList<>();
    private String indicatorText;
    private boolean dragging;
    private final int progressHeight;
    private final int progressColor = Color.argb(160, 255, 255, 255);
    private final int tickColor = Color.WHITE;
    private int localWidth;
    private int localHeight;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressHeight = DrawUtils.dpToPx(context, 2);
        leftSeekBar = createSeekBar(attrs);
    }

    protected SeekBarLabel createSeekBar(AttributeSet attrs) {
        return new SeekBarLabel(this, attrs, true);
    }

    public SeekBarLabel getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        minValue = min;
        maxValue = max;
        value = clamp(value);
        updateProgress();
    }

    public void setSteps(int steps) {
        this.steps = steps;
        invalidate();
    }

    public int getSteps() {
        return steps;
    }

    /** Steps marked with a tick on the track; drawn only in the special wide case. */
    public void setGeneralSteps(List<Integer> generalSteps) {
        this.generalSteps = new ArrayList<>(generalSteps);
        invalidate();
    }

    public void setSpecialWideCase(boolean specialWideCase) {
        this.specialWideCase = specialWideCase;
        invalidate();
    }

    /** Text of the thumb's label; without one the value is shown. */
    public void setIndicatorText(String text) {
        indicatorText = text;
        invalidate();
    }

    /** Moves the thumb to value (clamped to the range) without snapping or notifying. */
    public void setProgress(float value) {
        this.value = clamp(value);
        updateProgress();
    }

    public boolean isDragging() {
        return dragging;
    }

    public int getProgressLeft() {
        return getPaddingLeft() + leftSeekBar.getThumbSize() / 2;
    }

    public int getProgressPaddingRight() {
        return getPaddingRight() + leftSeekBar.getThumbSize() / 2;
    }

    public int getProgressWidth() {
        return Math.max(0, localWidth - getProgressLeft() - getProgressPaddingRight());
    }

    public boolean onTouchDown(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        dragging = false;
        return true;
    }

    public void onTouchMove(MotionEvent event) {
        if (!isEnabled()) {
            return;
        }
        if (!dragging) {
            dragging = true;
            if (listener != null) {
                listener.onStartRangeSeekBarTouch(this, true);
            }
        }
        changeByUser(valueAt(touchPosition(event)));
    }

    /**
     * Ends a touch. With a step the thumb goes to that step; otherwise a drag ends where the finger
     * is. A tap without a step changes nothing.
     */
    public void onTouchUp(MotionEvent event, Integer step) {
        if (step != null && steps > 0) {
            changeByUser(minValue + (maxValue - minValue) * step / steps);
        } else if (dragging && event != null) {
            changeByUser(valueAt(touchPosition(event)));
        }
        if (dragging) {
            dragging = false;
            if (listener != null) {
                listener.onStopRangeSeekBarTouch(this, true);
            }
            invalidate();
        }
    }

    /** Position of the touch along the track, in the coordinates the bar is drawn in. */
    protected float touchPosition(MotionEvent event) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return event.getRawX() - location[0];
    }

    /** Size of the bar along and across its track. */
    protected void setLocalSize(int width, int height) {
        localWidth = width;
        localHeight = height;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setLocalSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBar(canvas);
    }

    /** Draws track, ticks, thumb and label with the track along x. */
    protected void drawBar(Canvas canvas) {
        int radius = leftSeekBar.getDrawnThumbRadius();
        float trackY = localHeight - getPaddingBottom() - Math.max(radius, leftSeekBar.getThumbSize() / 2f);
        float left = getProgressLeft();
        float width = getProgressWidth();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressColor);
        canvas.drawRect(left, trackY - progressHeight / 2f, left + width, trackY + progressHeight / 2f, paint);
        if (specialWideCase && steps > 0) {
            paint.setColor(tickColor);
            for (Integer step : generalSteps) {
                float x = left + width * step / steps;
                canvas.drawRect(x - progressHeight / 2f, trackY - progressHeight * 2, x + progressHeight / 2f, trackY + progressHeight * 2, paint);
            }
        }
        String label = indicatorText != null ? indicatorText : String.format(Locale.US, "%.1f", value);
        leftSeekBar.draw(canvas, paint, left + width * leftSeekBar.progress, trackY, label);
    }

    private void changeByUser(float newValue) {
        value = snap(clamp(newValue));
        updateProgress();
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, value, value, true);
        }
    }

    private float valueAt(float position) {
        int width = getProgressWidth();
        float fraction = width > 0 ? (position - getProgressLeft()) / width : 0f;
        return minValue + (maxValue - minValue) * Math.max(0f, Math.min(1f, fraction));
    }

    private float snap(float v) {
        if (steps <= 0 || maxValue == minValue) {
            return v;
        }
        float stepSize = (maxValue - minValue) / steps;
        return minValue + Math.round((v - minValue) / stepSize) * stepSize;
    }

    private float clamp(float v) {
        return Math.max(Math.min(minValue, maxValue), Math.min(Math.max(minValue, maxValue), v));
    }

    private void updateProgress() {
        leftSeekBar.progress = maxValue == minValue ? 0f : (value - minValue) / (maxValue - minValue);
        invalidate();
    }
}
