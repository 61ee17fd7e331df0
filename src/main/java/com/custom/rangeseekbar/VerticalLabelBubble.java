/*
 * Draws the value bubble of a vertical range seek bar. Construction reads a text mode from the
 * styled attributes, defaulting to 1, and keeps the owning bar as its vertical type. drawLabel
 * skips null labels and sends the rest either to the rotated path here or to the parent's drawing.
 * The rotated path sizes the bubble from the text bounds plus padding with the axes swapped.
 * Unless a bitmap is set, it draws an arrow and a plain or rounded rectangle, and it turns the
 * canvas about the text centre only while the text is drawn.
 */
package com.custom.rangeseekbar;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

// Label bubble of a vertical seek bar; in label mode 1 the text is drawn rotated
// to follow the orientation of the VerticalRangeSeekBar it belongs to.
public class VerticalLabelBubble extends SeekBarLabel {
    /**
     * Read once during construction; 1 selects drawVerticalLabel and any other value uses the
     * parent's drawing.
     */
    private int labelMode;

    VerticalRangeSeekBar seekBar;

    public VerticalLabelBubble(RangeSeekBar seekBar, AttributeSet attrs, boolean isLeftSeekBar) {
        super(seekBar, attrs, isLeftSeekBar);
        readAttributes(attrs);
        // This is the same object as the seekBar argument, so a bar that is not a
        // VerticalRangeSeekBar throws ClassCastException here.
        this.seekBar = (VerticalRangeSeekBar) seekBar;
    }

    private void readAttributes(AttributeSet attrs) {
        try {
            // If reading the attributes throws, the exception is printed and labelMode keeps the
            // field default of 0, not 1, so the parent's drawing is used.
            TypedArray a = getContext().obtainStyledAttributes(attrs, RangeSeekBarAttrs.verticalLabel);
            labelMode = a.getInt(RangeSeekBarAttrs.verticalLabelTextMode, 1);
            a.recycle();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void drawLabel(Canvas canvas, Paint paint, String label) {
        // A null label draws nothing in either mode.
        if (label == null) {
            return;
        }
        if (labelMode == 1) {
            drawVerticalLabel(canvas, paint, label);
        } else {
            super.drawLabel(canvas, paint, label);
        }
    }

    protected void drawVerticalLabel(Canvas canvas, Paint paint, String label) {
        paint.setTextSize(getTextSize());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getTextColor());
        paint.getTextBounds(label, 0, label.length(), textBounds);
        // h and w are the text size plus padding, raised to the configured minimums; for example,
        // text bounds of 40x12 with padding 4 on each side give w 48 and h 20 unless a minimum is
        // larger.
        int h = textBounds.height() + getPaddingTop() + getPaddingBottom();
        int minHeight = getMinHeight();
        if (minHeight > h) h = minHeight;
        int gh = h;
        int w = textBounds.width() + getPaddingLeft() + getPaddingRight();
        int minWidth = getMinWidth();
        if (minWidth > w) w = minWidth;
        int gw = w;
        // The ratio falls linearly from 1 at progress 0 to 0 at progress 0.25 and stays 0 above
        // that, so the sideways offset applies only near the start; progress 0.1 gives 0.6 of the
        // offset scale.
        float offsetRatio = (1 - progress * 4) >= 0 ? (1 - progress * 4) : 0;
        float offest = getOffsetScale() * offsetRatio;
        // the text is rotated, so the bubble's width follows the text height and its height the text width
        bubbleRect.left = (int) (viewWidth / 2 - gh / 2 + offest);
        // The bubble's top is placed its own height, plus the gap and the bubble margin, above the
        // bottom of the view.
        bubbleRect.top = viewHeight - gw - gap - getBubbleMargin();
        bubbleRect.right = bubbleRect.left + gh;
        bubbleRect.bottom = bubbleRect.top + gw;
        // With no bitmap, a downward triangle with its tip at the view's horizontal centre covers
        // the bubble's bottom arrowHalfWidth pixels. The rectangle then moves up by that amount,
        // so its body ends where the arrow begins.
        if (bubbleBitmap == null) {
            final int cx = viewWidth / 2;
            final int top = bubbleRect.bottom - getArrowHalfWidth();

            final int left = cx - getArrowHalfWidth();
            final int bottom = bubbleRect.bottom;
            final int right = cx + getArrowHalfWidth();

            arrowPath.reset();
            arrowPath.moveTo(cx, bottom);
            arrowPath.lineTo(left, top);
            arrowPath.lineTo(right, top);
            arrowPath.close();
            canvas.drawPath(arrowPath, paint);

            bubbleRect.bottom -= getArrowHalfWidth();
            bubbleRect.top -= getArrowHalfWidth();
        }

        // keep the bubble inside the progress area
        int dpi = DrawUtils.dpToPx(getContext(), 1.0f);
        // diffLeft is positive when half the bubble width plus one dp exceeds the thumb's distance
        // from the left. For example, width 60, progressLeft 10, progressWidth 200, progress 0.05
        // and a dp of 2 give 30 - 10 - 10 + 2 = 12, so the bubble shifts 12 right.
        int diffLeft = bubbleRect.width() / 2 - (int) (rangeSeekBar.getProgressWidth() * progress) - rangeSeekBar.getProgressLeft() + dpi;
        int diffRight = bubbleRect.width() / 2 - (int) (rangeSeekBar.getProgressWidth() * (1 - progress)) - rangeSeekBar.getProgressPaddingRight() + dpi;
        // When both sides overflow, only the left correction is applied.
        if (diffLeft > 0){
            bubbleRect.left += diffLeft;
            bubbleRect.right += diffLeft;
        }else if(diffRight > 0){
            bubbleRect.left -= diffRight;
            bubbleRect.right -= diffRight;
        }

        // A new stroke paint is made on each call; its outline is drawn only for rounded corners,
        // before the fill, so the fill covers its inner half.
        Paint boundPaint = new Paint();
        boundPaint.setStyle(Paint.Style.STROKE);
        boundPaint.setColor(getStrokeColor());
        boundPaint.setStrokeWidth(getStrokeWidth());

        if (bubbleBitmap != null) {
            DrawUtils.drawBitmap(canvas, paint, bubbleBitmap, bubbleRect);
        } else {
            if (getCornerRadius() > 0) {
                canvas.drawRoundRect(new RectF(bubbleRect), getCornerRadius(), getCornerRadius(), boundPaint);
                canvas.drawRoundRect(new RectF(bubbleRect), getCornerRadius(), getCornerRadius(), paint);
            } else {
                canvas.drawRect(bubbleRect, paint);
            }
        }

        // The origin centres the text in the bubble, with the vertical padding difference added to
        // x and the horizontal one to y, to match the swapped axes.
        int x = bubbleRect.left + (bubbleRect.width() - textBounds.width()) / 2 + getPaddingTop() - getPaddingBottom();
        int y = bubbleRect.bottom - (bubbleRect.height() - textBounds.height()) / 2 + getPaddingLeft() - getPaddingRight();

        paint.setColor(getHighlightColor());

        // The pivot is the centre of the text box, measured from the baseline origin.
        float px = x + textBounds.width() / 2.0f;
        float py = y - textBounds.height() / 2.0f;

        // orientations 1 and 2 turn the text a quarter turn in opposite directions
        int rotation = 0;
        if (labelMode == 1) {
            // Orientation values other than 1 and 2 leave the text unrotated.
            if (seekBar.getOrientation() == 1)
                rotation = 90;
            else if (seekBar.getOrientation() == 2)
                rotation = -90;
        }
        if (rotation != 0) {
            canvas.rotate(rotation, px, py);
        }

        canvas.drawText(label, x, y, paint);

        // Rotating back restores the canvas, so drawing after this call is not turned.
        if (rotation != 0) {
            canvas.rotate(-rotation, px, py);
        }
    }
}
