/*
 * Paints an overlay in the blur_background color with a centered rounded-rectangle hole whose
 * insets are set by layout attributes. The constructor reads the attributes, then creates the
 * single Path and Paint. Every onDraw resets that Path, rebuilds the outline from the current size
 * and fills it with one drawPath call. The outer rectangle and the hole are traced in opposite
 * directions within one contour, so under the Path's default non-zero fill rule the hole stays
 * unpainted.
 */
package com.brinedex.ui.widgets;

import app.res.IntegerIds;
import app.res.StyleableIds;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class BlurBackgroundView extends View {
    private Path backgroundPath;
    /**
     * Top edge of the outer rectangle, with backgroundLeft as its left edge; the rectangle extends
     * from them to the right and bottom edges of the view.
     */
    private float backgroundTop;
    /**
     * This is a divisor, not a length: the vertical inset of the hole is the view height divided
     * by this value, and half that inset is the corner radius.
     */
    private float cornerHeight;
    /**
     * Divisor for the horizontal inset, which is getWidth() / cornerWidth.
     */
    private float cornerWidth;
    private float backgroundLeft;
    private Paint transparentPaint;

    public BlurBackgroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        readAttributes(context, attributeSet);
        initPathAndPaint();
    }

    private final void initPathAndPaint() {
        this.backgroundPath = new Path();
        int color = ContextCompat.getColor(getContext(), IntegerIds.blur_background);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved corners of the hole.
        Paint paint = new Paint(1);
        this.transparentPaint = paint;
        paint.setColor(color);
        Paint paint2 = this.transparentPaint;
        if (paint2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transparentPaint");
            paint2 = null;
        }
        paint2.setStyle(Paint.Style.FILL);
    }

    private final void readAttributes(Context context, AttributeSet attributeSet) {
        // Reads the DividerView styleable, so the dividerHeight and dividerWidth attributes drive
        // this view too. The recycle in finally releases the TypedArray even if a read throws.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.DividerView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        try {
            // The current field value is the default, so a missing attribute leaves the field
            // unchanged.
            this.cornerHeight = obtainStyledAttributes.getFloat(StyleableIds.DividerView_dividerHeight, this.cornerHeight);
            this.cornerWidth = obtainStyledAttributes.getFloat(StyleableIds.DividerView_dividerWidth, this.cornerWidth);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    // Fills the area around a rounded-rectangle cutout in the middle of the view.
    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        // Example: a 400 x 300 view with cornerWidth 10 and cornerHeight 6 gives width 40, height
        // 50, width2 360, height2 250 and cornerOffset 25. The hole then spans (40,50) to
        // (360,250) with 25 px corners, and cornerTopY is 75.
        Path path;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float width = getWidth() / this.cornerWidth;
        float height = getHeight() / this.cornerHeight;
        Path path2 = this.backgroundPath;
        Paint paint = null;
        if (path2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path = null;
        } else {
            path = path2;
        }
        // The same Path is reused, so it is reset first; without this, each draw would append
        // another outline to those of earlier frames.
        path.reset();
        Paint paint2 = this.transparentPaint;
        if (paint2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transparentPaint");
            paint2 = null;
        }
        paint2.setStrokeWidth(width);
        float width2 = getWidth() - width;
        float height2 = getHeight() - height;
        // The radius is half the vertical inset. A negative inset is clamped to 0, which turns
        // every quadTo into a sharp corner.
        float cornerOffset = (height < 0.0f ? 0.0f : height) / 2;
        Path path3 = this.backgroundPath;
        if (path3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path3 = null;
        }
        // Outer rectangle: start at the bottom-left, run along the bottom, up the right edge, left
        // along the top, then back down the left edge.
        path3.moveTo(this.backgroundLeft, getHeight());
        Path path4 = this.backgroundPath;
        if (path4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path4 = null;
        }
        path4.lineTo(getWidth(), getHeight());
        Path path5 = this.backgroundPath;
        if (path5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path5 = null;
        }
        path5.lineTo(getWidth(), this.backgroundTop);
        Path path6 = this.backgroundPath;
        if (path6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path6 = null;
        }
        path6.lineTo(this.backgroundLeft, this.backgroundTop);
        Path path7 = this.backgroundPath;
        if (path7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path7 = null;
        }
        float cornerTopY = height + cornerOffset;
        // Steps across to the hole at the height where its top-left corner ends. The path comes
        // back along this same line at the end, so the bridge encloses no area.
        path7.lineTo(this.backgroundLeft, cornerTopY);
        Path path8 = this.backgroundPath;
        if (path8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path8 = null;
        }
        path8.lineTo(width, cornerTopY);
        Path path9 = this.backgroundPath;
        if (path9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path9 = null;
        }
        // The hole is traced in the direction opposite to the outer rectangle: top-left,
        // top-right, bottom-right, then bottom-left corner. Each quadTo uses the hole's corner as
        // its control point, and cornerOffset sets where the curve starts and ends.
        path9.quadTo(width, height, cornerOffset + width, height);
        Path path10 = this.backgroundPath;
        if (path10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path10 = null;
        }
        path10.lineTo(width2 - cornerOffset, height);
        Path path11 = this.backgroundPath;
        if (path11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path11 = null;
        }
        path11.quadTo(width2, height, width2, cornerTopY);
        Path path12 = this.backgroundPath;
        if (path12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path12 = null;
        }
        path12.lineTo(width2, height2 - cornerOffset);
        Path path13 = this.backgroundPath;
        if (path13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path13 = null;
        }
        path13.quadTo(width2, height2, width2 - cornerOffset, height2);
        Path path14 = this.backgroundPath;
        if (path14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path14 = null;
        }
        path14.lineTo(cornerOffset + width, height2);
        Path path15 = this.backgroundPath;
        if (path15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path15 = null;
        }
        path15.quadTo(width, height2, width, height2 - cornerOffset);
        Path path16 = this.backgroundPath;
        if (path16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path16 = null;
        }
        // Climbs the hole's left side to its corner point, then returns across the bridge to the
        // outer left edge and closes.
        path16.lineTo(width, height);
        Path path17 = this.backgroundPath;
        if (path17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path17 = null;
        }
        path17.lineTo(this.backgroundLeft, cornerTopY);
        Path path18 = this.backgroundPath;
        if (path18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path18 = null;
        }
        path18.lineTo(this.backgroundLeft, getHeight());
        Path path19 = this.backgroundPath;
        if (path19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path19 = null;
        }
        path19.close();
        Path path20 = this.backgroundPath;
        if (path20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            path20 = null;
        }
        Paint paint3 = this.transparentPaint;
        if (paint3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transparentPaint");
        } else {
            paint = paint3;
        }
        // The paint uses the FILL style set at init, so only the enclosed area is painted.
        canvas.drawPath(path20, paint);
    }
}
