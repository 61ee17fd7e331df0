package com.custom.rangeseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * One thumb of a RangeSeekBar with the label bubble drawn above it. Drawing happens in the bar's
 * (unrotated) coordinates, translated so that x 0..viewWidth spans the thumb and viewHeight is the
 * top of the thumb; the bubble is drawn above that.
 */
public class SeekBarLabel {
    protected final RangeSeekBar rangeSeekBar;
    protected final boolean isLeft;

    /** Position of the thumb on the track, 0..1. */
    protected float progress;
    protected int viewWidth;
    protected int viewHeight;
    protected int gap;
    protected Bitmap bubbleBitmap;
    protected final Rect textBounds = new Rect();
    protected final Rect bubbleRect = new Rect();
    protected final Path arrowPath = new Path();

    private float textSize;
    private int textColor = Color.WHITE;
    private int highlightColor = Color.BLACK;
    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidth;
    private float cornerRadius;
    private int padding;
    private int bubbleMargin;
    private int arrowHalfWidth;
    private int thumbColor = Color.WHITE;
    private int thumbColorDefault = Color.GRAY;
    private int thumbScale;
    private int thumbSize;
    private int thumbRadius;

    public SeekBarLabel(RangeSeekBar seekBar, AttributeSet attrs, boolean isLeftSeekBar) {
        this.rangeSeekBar = seekBar;
        this.isLeft = isLeftSeekBar;
        Context context = seekBar.getContext();
        textSize = DrawUtils.dpToPx(context, 12);
        padding = DrawUtils.dpToPx(context, 4);
        bubbleMargin = DrawUtils.dpToPx(context, 2);
        arrowHalfWidth = DrawUtils.dpToPx(context, 4);
        cornerRadius = DrawUtils.dpToPx(context, 4);
        gap = DrawUtils.dpToPx(context, 2);
        thumbSize = DrawUtils.dpToPx(context, 16);
        thumbRadius = thumbSize / 2;
    }

    public Context getContext() {
        return rangeSeekBar.getContext();
    }

    /** Draws the thumb and its label; thumbCenterX and thumbCenterY are in track coordinates. */
    void draw(Canvas canvas, Paint paint, float thumbCenterX, float thumbCenterY, String label) {
        int radius = getDrawnThumbRadius();
        viewWidth = radius * 2;
        viewHeight = (int) thumbCenterY - radius;
        canvas.save();
        canvas.translate(thumbCenterX - radius, 0);
        drawLabel(canvas, paint, label);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(thumbColor);
        canvas.drawCircle(radius, thumbCenterY, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1, radius / 6f));
        paint.setColor(thumbColorDefault);
        canvas.drawCircle(radius, thumbCenterY, radius, paint);
        canvas.restore();
    }

    /** Bubble centred above the thumb with the label inside, and an arrow pointing at the thumb. */
    protected void drawLabel(Canvas canvas, Paint paint, String label) {
        if (label == null) {
            return;
        }
        paint.setTextSize(getTextSize());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getTextColor());
        paint.getTextBounds(label, 0, label.length(), textBounds);
        int w = Math.max(textBounds.width() + getPaddingLeft() + getPaddingRight(), getMinWidth());
        int h = Math.max(textBounds.height() + getPaddingTop() + getPaddingBottom(), getMinHeight());
        bubbleRect.left = viewWidth / 2 - w / 2;
        bubbleRect.right = bubbleRect.left + w;
        bubbleRect.bottom = viewHeight - gap - getBubbleMargin() - getArrowHalfWidth();
        bubbleRect.top = bubbleRect.bottom - h;
        int cx = viewWidth / 2;
        arrowPath.reset();
        arrowPath.moveTo(cx, bubbleRect.bottom + getArrowHalfWidth());
        arrowPath.lineTo(cx - getArrowHalfWidth(), bubbleRect.bottom);
        arrowPath.lineTo(cx + getArrowHalfWidth(), bubbleRect.bottom);
        arrowPath.close();
        canvas.drawPath(arrowPath, paint);
        if (bubbleBitmap != null) {
            DrawUtils.drawBitmap(canvas, paint, bubbleBitmap, bubbleRect);
        } else {
            canvas.drawRoundRect(new RectF(bubbleRect), getCornerRadius(), getCornerRadius(), paint);
        }
        paint.setColor(getHighlightColor());
        canvas.drawText(label, bubbleRect.left + (w - textBounds.width()) / 2f - textBounds.left,
                bubbleRect.top + (h + textBounds.height()) / 2f - textBounds.bottom, paint);
    }

    int getDrawnThumbRadius() {
        float scale = rangeSeekBar.isDragging() ? 1 + thumbScale / 100f : 1;
        return (int) (thumbRadius * scale);
    }

    public float getTextSize() {
        return textSize;
    }

    /** Text size of the label, in pixels. */
    public void setTextSize(int px) {
        textSize = px;
        rangeSeekBar.invalidate();
    }

    /** Text size of the label, in pixels; the zoom bar sets it per value. */
    public void setIndicatorSize(int px) {
        setTextSize(px);
    }

    /** Fill colour of the bubble and its arrow. */
    public int getTextColor() {
        return textColor;
    }

    /** Colour of the label text. */
    public int getHighlightColor() {
        return highlightColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getPaddingLeft() {
        return padding;
    }

    public int getPaddingRight() {
        return padding;
    }

    public int getPaddingTop() {
        return padding;
    }

    public int getPaddingBottom() {
        return padding;
    }

    public int getMinWidth() {
        return 0;
    }

    public int getMinHeight() {
        return 0;
    }

    /** Sideways shift of the bubble near the start of the track; none by default. */
    public float getOffsetScale() {
        return 0;
    }

    public int getBubbleMargin() {
        return bubbleMargin;
    }

    public int getArrowHalfWidth() {
        return arrowHalfWidth;
    }

    public void setThumbColor(int color) {
        thumbColor = color;
        rangeSeekBar.invalidate();
    }

    /** Colour of the thumb's outline. */
    public void setThumbColorDefault(int color) {
        thumbColorDefault = color;
        rangeSeekBar.invalidate();
    }

    /** Percent by which the thumb grows while it is dragged; 0 keeps its size. */
    public void setThumbScale(int percent) {
        thumbScale = percent;
    }

    /** Diameter of the thumb in pixels; also resets its radius to half of it. */
    public void setThumbSize(int px) {
        thumbSize = px;
        thumbRadius = px / 2;
        rangeSeekBar.invalidate();
    }

    public void setThumbRadius(int px) {
        thumbRadius = px;
        rangeSeekBar.invalidate();
    }

    public int getThumbSize() {
        return thumbSize;
    }
}
