/*
 * Draws a centered rounded-rectangle outline as a 2 px white stroke, with a 1 px black stroke just
 * inside it, sized from the view and two divisor attributes. Each onDraw records the black
 * rectangle in bounds and hands a further inset rectangle to a one-shot callback set from outside.
 * A caller can use this to learn where the outline landed after layout.
 */
package com.brinedex.ui.widgets;

import app.res.StyleableIds;

import com.brinedex.misc.extensions.RectFExtensionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public final class ContourBackgroundView extends View {
    private final float blackStrokeWidth;
    private Paint blackPaint;
    /**
     * Reused on every draw to hold the black outline's rectangle.
     */
    private RectF bounds;
    private float dividerHeight;
    private float dividerWidth;
    private Path innerPath;
    private Path outerPath;
    private Paint whitePaint;
    private final float whiteStrokeWidth;
    private Function1 afterDrawCallback;

    public ContourBackgroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.whiteStrokeWidth = 2.0f;
        this.blackStrokeWidth = 1.0f;
        this.bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        readAttributes(context, attributeSet);
        initPathsAndPaints();
    }

    private final Paint createStrokePaint(int color, float strokeWidth) {
        Paint paint = new Paint(1);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    private final void initPathsAndPaints() {
        this.outerPath = new Path();
        this.innerPath = new Path();
        // -1 is opaque white (0xFFFFFFFF) and -16777216 is opaque black (0xFF000000).
        this.whitePaint = createStrokePaint(-1, this.whiteStrokeWidth);
        this.blackPaint = createStrokePaint(-16777216, this.blackStrokeWidth);
    }

    private final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.DividerView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        try {
            // The current field value is the default when an attribute is absent.
            this.dividerHeight = obtainStyledAttributes.getFloat(StyleableIds.DividerView_dividerHeight, this.dividerHeight);
            this.dividerWidth = obtainStyledAttributes.getFloat(StyleableIds.DividerView_dividerWidth, this.dividerWidth);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public final Function1 getAfterDrawCallback() {
        return this.afterDrawCallback;
    }

    public final float getDividerHeight() {
        return this.dividerHeight;
    }

    public final float getDividerWidth() {
        return this.dividerWidth;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Example: a 400 x 300 view with dividerWidth 10 and dividerHeight 6 draws white at
        // (40,50)-(360,250) and black at (41,51)-(359,249), both with radius 25.
        float width = getWidth() / this.dividerWidth;
        float height = getHeight() / this.dividerHeight;
        float width2 = getWidth() - width;
        float height2 = getHeight() - height;
        // The corner radius is half the vertical inset, clamped at 0 when the inset is negative;
        // both outlines share it.
        float cornerRadius = (height < 0.0f ? 0.0f : height) / 2;
        Paint paint = this.whitePaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("whitePaint");
            paint = null;
        }
        canvas.drawRoundRect(width, height, width2, height2, cornerRadius, cornerRadius, paint);
        // Strokes are centered on the shape's edge, so insetting by the black stroke width puts
        // the 1 px black line against the inner side of the 2 px white one, overlapping it by half
        // a pixel.
        float strokeInset = this.blackStrokeWidth;
        float innerLeft = width + strokeInset;
        float innerTop = height + strokeInset;
        float innerRight = width2 - strokeInset;
        float innerBottom = height2 - strokeInset;
        Paint paint2 = this.blackPaint;
        if (paint2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("blackPaint");
            paint2 = null;
        }
        canvas.drawRoundRect(innerLeft, innerTop, innerRight, innerBottom, cornerRadius, cornerRadius, paint2);
        this.bounds.set(innerLeft, innerTop, innerRight, innerBottom);
        Function1 callback = this.afterDrawCallback;
        if (callback != null) {
            RectF rectF = this.bounds;
            float callbackInset = this.blackStrokeWidth;
            // The callback receives the result of RectFExtensionsKt.inset applied to bounds with
            // blackStrokeWidth on both axes, not bounds itself.
            callback.invoke(RectFExtensionsKt.inset(rectF, callbackInset, callbackInset));
        }
        // The callback only fires once, after the next draw.
        this.afterDrawCallback = null;
    }

    /**
     * Replaces any pending callback. The new one runs during the next onDraw and is then cleared;
     * this setter does not itself request a redraw.
     */
    public final void setAfterDrawCallback(Function1<? super RectF, ?> callback) {
        this.afterDrawCallback = callback;
    }
}
