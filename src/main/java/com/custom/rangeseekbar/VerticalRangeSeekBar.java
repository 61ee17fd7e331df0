/*
 * Reuses RangeSeekBar's horizontal drawing and touch maths by swapping axes. onSizeChanged hands
 * the view height to the parent as the track length. touchPosition turns raw y into a distance
 * along that track. onDraw rotates the canvas so that drawBar's x axis runs along the view's
 * height. Any orientation other than 2 behaves like 1.
 */
package com.custom.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RangeSeekBar turned upright. Orientation 1 draws the track bottom to top with the label on the
 * left; orientation 2 (mirrored) draws it top to bottom with the label on the right.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {
    private int orientation = 1;

    public VerticalRangeSeekBar(Context context) {
        this(context, null);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected SeekBarLabel createSeekBar(AttributeSet attrs) {
        return new VerticalLabelBubble(this, attrs, true);
    }

    @Override
    public VerticalLabelBubble getLeftSeekBar() {
        return (VerticalLabelBubble) super.getLeftSeekBar();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    public boolean getMirrored() {
        return orientation == 2;
    }

    public void setMirrored(boolean mirrored) {
        setOrientation(mirrored ? 2 : 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height are swapped, so the track length comes from the view height and drawBar
        // places the track across the view width.
        setLocalSize(h, w);
    }

    @Override
    protected float touchPosition(MotionEvent event) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float y = event.getRawY() - location[1];
        // Orientation 1 measures from the bottom: on a 400 px tall bar, a touch at y 100 is 300 px
        // along the track.
        return orientation == 2 ? y : getHeight() - y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        if (orientation == 2) {
            // Rotating by 90 after this translation sends track x down the view and track y to
            // view x = width − y. The track then lies near the left edge, with the label to its
            // right.
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            // Rotating by −90 after this translation sends track x up from the bottom and track y
            // straight to view x. The track then lies near the right edge, with the label to its
            // left.
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }
        drawBar(canvas);
        canvas.restore();
    }
}
