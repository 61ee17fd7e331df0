/*
 * Draws a gauge: a stroked arc band around a rounded center box, plus a knob that slides along the
 * arc by an offset from a resting angle of 180 degrees. onLayout must run before drawing. It sizes
 * the arc from the view's height and pivot, places the center box, derives the arc radius and the
 * allowed angle range, and builds the cached border and center-box paths. onDraw paints the cached
 * shapes and the interval arcs through a translucent layer, then drawIndicator adds the knob on
 * top. setThreshold sets the two color bands, and setOffsetAndNotify moves the knob and reports
 * through an optional callback whether the outer band was reached.
 */
package com.brinedex.ui.widgets;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import kotlin.math.MathKt;

import app.res.ColorIds;
import app.resources.DimenIds;

import com.brinedex.misc.extensions.RectFExtensionsKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashSet;

public final class ArcIndicatorView extends View {
    /**
     * Resting knob angle in canvas degrees, measured clockwise from the positive x axis because y
     * grows downward, so 180 points left of center; the angle range and interval arcs are centered
     * on it.
     */
    private float angle;
    private final int baseColor;
    /**
     * Allowed knob angles: 0..360 until onLayout replaces it with angle plus or minus the
     * half-span it computes.
     */
    private ClosedFloatingPointRange angleRange;
    private PointF center;
    private float arcRadius;
    /**
     * distance and distanceRadius are read only by computeTickX to size the tick line.
     */
    private int distance;
    private int distanceRadius;
    private RectF bounds;
    /**
     * An offset above outerThreshold uses outerColor, above innerThreshold middleColor, otherwise
     * innerColor; see setThreshold.
     */
    private float outerThreshold;
    private float innerThreshold;
    private float offset;
    /**
     * Replaced by the chart bar shape on each drawIndicator call.
     */
    private Path rectPath;
    /**
     * Field initializers run after super(context), so getResources() is usable here.
     */
    private final Size indicatorSize = new Size(getResources().getDimensionPixelSize(DimenIds.indicator_width),
        getResources().getDimensionPixelSize(DimenIds.indicator_height));
    private RectF centerRect;
    private final float knobSize;
    private final float gap;
    private final float arcPadding;
    private final float strokeWidth;
    private final int innerColor;
    private final int middleColor;
    private final int outerColor;
    /**
     * Each pair holds a Path with its Paint; the constructor sets empty placeholders that onLayout
     * rebuilds from the layout geometry.
     */
    private Pair arcBorderPair;
    private Pair fillPair;
    private Pair strokePair;

    /**
     * Center box width plus one stroke on each side, rounded; before onLayout the box is empty, so
     * the result is just 2 times strokeWidth, rounded.
     */
    public final int getCenterRectWidth() {
        return MathKt.roundToInt(centerRect.width() + strokeWidth * 2);
    }

    public ArcIndicatorView(Context context) {
        super(context);
        this.center = new PointF(0.0f, 0.0f);
        bounds = new RectF();

        knobSize = getResources().getDimensionPixelSize(DimenIds.knob_size);
        gap = getResources().getDimensionPixelSize(DimenIds.gap);
        arcPadding  = getResources().getDimensionPixelSize(DimenIds.arc_padding);
        strokeWidth = getResources().getDimensionPixelSize(DimenIds.stroke_width);
        baseColor = ContextCompat.getColor(this.getContext(), ColorIds.indicator_base);
        innerColor = ContextCompat.getColor(this.getContext(), ColorIds.indicator_inner);
        middleColor = ContextCompat.getColor(this.getContext(), ColorIds.indicator_middle);
        outerColor = ContextCompat.getColor(this.getContext(), ColorIds.indicator_outer);

        arcBorderPair = new Pair(new Path(), new Paint());
        fillPair = new Pair(new Path(), new Paint());
        strokePair = new Pair(new Path(), new Paint());
        rectPath = new Path();

        angle = 180.0f;

        angleRange = RangesKt.rangeTo(0.0f, 360.0f);
        centerRect = new RectF();
    }

    /**
     * Full-width band 0.55 of the view height tall, centered on pivotY; with height 400 and the
     * pivot at mid-height, radiusCenter is 110, topPadding 90, and the rect runs from y 90 to 310.
     */
    private final RectF computeArcRect() {
        float radiusCenter = getHeight() * 0.55f / 2.0f;
        float topPadding = this.getPivotY() - radiusCenter;
        return new RectF(0.0f, topPadding, this.getWidth(), getHeight() - topPadding);
    }


    private final void drawIndicator(Canvas canvas) {
        // Local copies, because the offset and angle may be clamped below while the stored offset
        // still drives the color.
        float offset = this.offset;
        float angle = this.angle + offset;

        // Keep the indicator on the visible arc; the stored offset itself stays unchanged
        if (!angleRange.contains(angle)) {
            // With range 120..240 and angle 180, an offset of 90 gives 270, so offset becomes 60
            // and angle 240; an offset of -90 becomes -60 with angle 120.
            if (angle > ((Number) angleRange.getEndInclusive()).floatValue()) {
                offset = ((Number) angleRange.getEndInclusive()).floatValue() - this.angle;
            } else if (angle < ((Number) angleRange.getStart()).floatValue()) {
                offset = ((Number) angleRange.getStart()).floatValue() - this.angle;
            }

            angle = angle > this.angle
                ? ((Number) angleRange.getEndInclusive()).floatValue()
                : ((Number) angleRange.getStart()).floatValue();
        }

        // Uses the unclamped stored offset, so a knob pinned at an arc end still shows the band of
        // the real offset; the comparisons are strict, so an offset exactly at a threshold keeps
        // the lower band's color.
        int indicatorColor = Math.abs(this.offset) > outerThreshold
            ? outerColor
            : Math.abs(this.offset) > innerThreshold
                ? middleColor
                : innerColor;

        // pointOnArc takes radians, while angleRange and the canvas use degrees.
        PointF p = this.pointOnArc((float) Math.toRadians(angle));

        // The knob starts as the center box passed through inset with knobSize and is shifted
        // horizontally so its center x matches the arc point; at angle 180 that x is the center
        // box's own center x, because of how arcRadius is set.
        RectF indicatorRect = RectFExtensionsKt.inset(centerRect, this.knobSize, this.knobSize);
        indicatorRect.offset(-(indicatorRect.centerX() - p.x), indicatorRect.centerY() - p.y);
        Path topShape = new Path();
        float roundRate = (float) this.getResources().getDimensionPixelSize(DimenIds.knob_corner_radius);
        topShape.addRoundRect(indicatorRect, roundRate, roundRate, Path.Direction.CW);
        float h2 = indicatorRect.height() / 2.0f;
        // Chart bar: gap wide, starting 1.6 strokes inside the knob's right edge, and half the
        // knob's height less one stroke, centered vertically on the knob.
        float chartLeft = indicatorRect.right - strokeWidth * 1.6f;
        float chartTop = indicatorRect.centerY() - h2 / 2.0f + strokeWidth / 2.0f;
        float chartRight = chartLeft + gap;
        float chartBottom = indicatorRect.centerY() + h2 / 2.0f - strokeWidth / 2.0f;
        RectF chartRect = new RectF(chartLeft, chartTop, chartRight, chartBottom);
        Path chartShape = new Path();
        float chartRate = (float) this.getResources().getDimensionPixelSize(DimenIds.chart_corner_radius);
        chartShape.addRoundRect(chartRect, chartRate, chartRate, Path.Direction.CW);
        rectPath = chartShape;

        // The tick line starts one stroke right of the bar and ends at computeTickX, which uses
        // the clamped offset.
        Paint linePaint = createStrokePaint(indicatorColor, strokeWidth, null);
        float lineStartX = chartRight + strokeWidth;
        PointF lineStart = new PointF(lineStartX, chartRect.centerY());
        float lineEndX = computeTickX(lineStartX, chartRect.right, offset);
        PointF lineEnd = new PointF(lineEndX, chartRect.centerY());

        // Borders are stroked at twice strokeWidth and then filled over, so only the outer half of
        // each stroke, one strokeWidth wide, stays visible in baseColor.
        Paint topBorderPaint = createStrokePaint(baseColor, strokeWidth * 2, null);
        Paint topFillPaint = createFillPaint(indicatorColor);
        Paint chartBorderPaint = createStrokePaint(baseColor, strokeWidth * 2, null);
        Paint chartFillPaint = createFillPaint(indicatorColor);

        if (canvas != null) {
            Rect clipRect = new Rect();
            bounds.roundOut(clipRect);
            canvas.getClipBounds(clipRect);
        }
        // Rotates by the clamped offset in the opposite sense about the knob's center, so the
        // knob, bar and tick tilt together.
        if (canvas != null) canvas.rotate(-offset, (float) indicatorRect.centerX(), (float) indicatorRect.centerY());
        if (canvas != null) canvas.drawPath(topShape, topBorderPaint);
        if (canvas != null) canvas.drawPath(rectPath, chartBorderPaint);
        if (canvas != null) canvas.drawPath(topShape, topFillPaint);
        if (canvas != null) canvas.drawPath(rectPath, chartFillPaint);
        if (canvas != null) canvas.drawLine(lineStart.x, lineStart.y, lineEnd.x, lineEnd.y, linePaint);
    }

    /**
     * FILL gives innerColor with no stroke and STROKE gives baseColor at twice strokeWidth; onDraw
     * draws the stroke first and the fill later, leaving a one-stroke outline as with the knob.
     */
    private final Pair createShapePair(Paint.Style style) {
        Path path = new Path();
        int color = Paint.Style.FILL == style ? innerColor : baseColor;
        float strokeWidth = (float) (Paint.Style.FILL == style ? 0 : 2) * this.strokeWidth;
        float radius = getResources().getDimensionPixelSize(DimenIds.center_corner_radius);

        path.addRoundRect(centerRect, radius, radius, Path.Direction.CW);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, used for every paint here.
        Paint paint = new Paint(1);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        return new Pair(path, paint);
    }

    // X of the tick end, stretched by the distance projected onto the tilted indicator
    private final float computeTickX(float lineStartX, float rectRightX, float offset) {
        // With distance 40, distanceRadius 10 and offset 0 the first part gives 50 - 10 = 40; at
        // offset 60 the cosine is 0.5, giving 100 - 10 = 90; as the offset nears plus or minus 90
        // the cosine nears zero and the length grows without bound.
        return (float) (this.distance + this.distanceRadius) / (float) Math.cos(Math.toRadians(offset))
            - this.distanceRadius
            + lineStartX
            - (rectRightX - centerRect.right);
    }

    /**
     * Point at arcRadius from center; because y grows downward, positive angles turn clockwise on
     * screen.
     */
    private final PointF pointOnArc(float angleRad) {
        float cos = (float) Math.cos(angleRad);
        float sin = (float) Math.sin(angleRad);

        return new PointF(this.center.x + this.arcRadius * cos, this.center.y + this.arcRadius * sin);
    }

    private final Paint createFillPaint(int color) {
        Paint paint = new Paint(1);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        return paint;
    }

    /**
     * Backing band for the whole range: an oval with horizontal radius arcRadius and vertical
     * radius arcRadius minus the stroke width, stroked in baseColor with round caps at arcPadding
     * plus two strokes, so it shows past each side of the arcPadding-wide colored arcs drawn on
     * the same oval.
     */
    private final Pair getArcBorderPair() {
        float radius = arcPadding + strokeWidth * 2;

        float centerX = center.x;
        float arcRadius = this.arcRadius;
        float centerY = center.y;

        Path borderPath = new Path();
        borderPath.addArc(
            centerX - arcRadius,
            centerY - arcRadius + radius,
            centerX + arcRadius,
            centerY + arcRadius - radius,
            ((Number) angleRange.getStart()).floatValue(),
            ((Number) angleRange.getEndInclusive()).floatValue() - ((Number) angleRange.getStart()).floatValue()
        );

        Paint borderPaint = new Paint(1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(baseColor);
        borderPaint.setStrokeWidth(radius);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);

        return new Pair(borderPath, borderPaint);
    }

    /**
     * Insertion-ordered end angles with colors for the interval segments; with angle 180 and
     * threshold 10 (inner 7, outer 10) they are 173 middle, 187 inner and 190 middle.
     */
    private final LinkedHashSet getArcsParams() {
        LinkedHashSet result = new LinkedHashSet();
        float startAngle = (float) this.angle;

        result.add(new Pair(startAngle - innerThreshold, middleColor));
        result.add(new Pair(startAngle + innerThreshold, innerColor));
        result.add(new Pair(startAngle + outerThreshold, middleColor));
        
        return result;
    }

    /**
     * The outer-colored full arc comes first and the colored segments follow, so later paths cover
     * earlier ones where they overlap.
     */
    private final LinkedHashSet getIntervalArcsPairList() {
        LinkedHashSet arcsPairList = new LinkedHashSet();
        Iterable arcParamList = this.getArcsParams();

        float radius = arcPadding + strokeWidth * 2;
        float centerX = center.x;

        float arcRadius = this.arcRadius;
        float centerY = center.y;
        float left = centerX - arcRadius;
        float top = centerY - arcRadius + radius;
        float right = centerX + arcRadius;
        float bottom = centerY + arcRadius - radius;
        // Segments chain from angle minus outerThreshold; continuing the example they run 170–173
        // middle, 173–187 inner and 187–190 middle, and the rest of the range stays outerColor,
        // matching the color rule in drawIndicator.
        float startAngle = (float) angle - outerThreshold;

        Path fullCircle = new Path();
        fullCircle.addArc(
            left,
            top,
            right,
            bottom,
            ((Number) angleRange.getStart()).floatValue(),
            ((Number) angleRange.getEndInclusive()).floatValue() - ((Number) angleRange.getStart()).floatValue()
        );
        // Only the full arc gets round caps; the segments keep the default butt caps, so their
        // joins meet flush.
        Paint fullCirclePaint =createStrokePaint(outerColor, arcPadding, Paint.Cap.ROUND);
        arcsPairList.add(new Pair(fullCircle, fullCirclePaint));

        for (Object obj : (Iterable) arcParamList) {
            Pair arcParam = (Pair) obj;
            float endAngle = ((Number) arcParam.getFirst()).floatValue();
            Path arcPath = new Path();
            arcPath.addArc(left, top, right, bottom, startAngle, endAngle - startAngle);
            Paint arcPaint = createStrokePaint(((Number) arcParam.getSecond()).intValue(), arcPadding, null);
            arcsPairList.add(new Pair(arcPath, arcPaint));

            startAngle = endAngle;
        }

        return arcsPairList;
    }

    private final Paint createStrokePaint(int color, float width, Paint.Cap cap) {
        Paint paint = new Paint(1);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        if (cap != null) {
            paint.setStrokeCap(cap);
        }

        return paint;
    }

    /**
     * outerThreshold takes the value and innerThreshold three less, so 10 gives 10 and 7; a value
     * under 3 makes the inner band negative.
     */
    public final void setThreshold(int value) {
        innerThreshold = outerThreshold = (float) value;
        innerThreshold -= 3.0f;
    }

    public final int getDistance() {
        return distance;
    }

    public final int getDistanceRadius() {
        return distanceRadius;
    }

    /**
     * Stores the raw offset (clamping happens only when drawing) and requests a redraw; a non-null
     * callback gets whether the absolute offset has reached outerThreshold, so an offset of
     * exactly 10 with threshold 10 reports true.
     */
    public final void setOffsetAndNotify(float offset, Function1 callback) {
        this.offset = offset;
        invalidate();

        if (Math.abs(offset) >= outerThreshold) {
            if (callback != null) {
                callback.invoke(true);
            }
        } else  if (callback != null) {
            callback.invoke(false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect clipRect = new Rect();
        bounds.roundOut(clipRect);
        canvas.getClipBounds(clipRect);

        canvas.save();
        // Cached shapes and interval arcs go through a layer over bounds at alpha 191 (0.75 × 255,
        // rounded), so overlapping arcs blend as one translucent image rather than stacking their
        // transparency.
        canvas.saveLayerAlpha(bounds.left, bounds.top, bounds.right, bounds.bottom, MathKt.roundToInt(255 * 0.75f));

        canvas.drawPath((Path) arcBorderPair.getFirst(), (Paint) arcBorderPair.getSecond());
        canvas.drawPath((Path) strokePair.getFirst(), (Paint) strokePair.getSecond());
        // Interval arcs are rebuilt on every draw from angle and the thresholds; the border and
        // center-box pairs come from onLayout.
        Iterable intervalArcs = this.getIntervalArcsPairList();

        for (Object o : intervalArcs) {
            Pair pair = (Pair) o;
            canvas.drawPath((Path) pair.getFirst(), (Paint) pair.getSecond());
        }

        canvas.drawPath((Path) fillPair.getFirst(), (Paint) fillPair.getSecond());
        canvas.restore();

        // The knob is drawn after the restore, outside the translucent layer.
        this.drawIndicator(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Everything size-dependent is recomputed here; drawing before layout uses the
        // constructor's empty placeholders.
        RectF arcRect = computeArcRect();
        bounds.set(arcRect);
        center = new PointF(this.getPivotX(), arcRect.centerY());

        float ty = center.y - indicatorSize.getHeight() / 2.0f;
        // The center box sits one strokeWidth in from the left edge, vertically centered on
        // center.y.
        centerRect.set(
            strokeWidth,
            ty,
            ((float) indicatorSize.getWidth()) + strokeWidth,
            ((float) indicatorSize.getHeight()) + ty
        );

        // Horizontal distance from the view's pivot x to the center box's center, so a knob at
        // angle 180 lands on the box.
        arcRadius = center.x - centerRect.centerX();
        float halfHeight = bounds.height() / 2.0f;
        // With halfHeight 100 and arcRadius 100, acos(0.5) is 60°, and 180 - 120 gives a 60°
        // half-span, so the range is 120..240; the ratio must stay at most 1 for acos to return a
        // number.
        float arcHalfAngleRad = (float) Math.acos(halfHeight / (arcRadius * 2.0f));
        float arcAngleDeg = (float) Math.toDegrees(3.141592653589793 - arcHalfAngleRad * 2);
        angleRange = RangesKt.rangeTo(angle - arcAngleDeg, angle + arcAngleDeg);

        // Built after angleRange and centerRect are set, because these paths read them.
        arcBorderPair = getArcBorderPair();
        strokePair = createShapePair(Paint.Style.STROKE);
        fillPair = createShapePair(Paint.Style.FILL);
    }

    public final void setDistance(int distance) {
        this.distance = distance;
    }

    public final void setDistanceRadius(int distanceRadius) {
        this.distanceRadius = distanceRadius;
    }
}
