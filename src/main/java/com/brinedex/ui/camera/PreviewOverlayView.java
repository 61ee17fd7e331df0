/*
 * Draws an overlay across the whole view with a rounded transparent hole over its first child, and
 * outlines bounding boxes mapped from image coordinates into that hole. After layout, a mask
 * bitmap is built and set as the background. Building it also records previewArea, the child's
 * bounds inset by 3dp, and passes the child's bounds to the listener. setBoundingBoxes stores the
 * image size and boxes, then invalidates. Each draw erases the boxes kept from the previous pass,
 * maps each box, and strokes and keeps only those fully inside previewArea.
 */
package com.brinedex.ui.camera;

import app.res.ColorIds;
import app.resources.DimenIds;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brinedex.misc.extensions.ContextExtensionsKt;
import com.brinedex.misc.extensions.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A view that dims everything outside the camera preview and draws bounding boxes over the preview.
 */
public final class PreviewOverlayView extends ConstraintLayout {

    /**
     * Source image size; only its width and height feed mapToPreview.
     */
    private final Rect imageRect = new Rect();
    private List boundingBoxes = CollectionsKt.emptyList();
    /**
     * Stays empty until the mask is built, so earlier mapped boxes collapse to zero-size rects at
     * the origin.
     */
    private RectF previewArea = new RectF();
    // Hold rects we actually drew this frame (already transformed, clipped inside previewArea)
    private final List drawnBoxes = new ArrayList();
    private Paint clearPaint;
    private Paint boxPaint;
    /**
     * Pixel radius used both to erase and to stroke boxes.
     */
    private float cornerRadius;

    public PreviewOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.cornerRadius = getContext().getResources().getDimensionPixelSize(DimenIds.cornerRadius);
        initPaints(context);
    }

    /**
     * Normalizes inner first, so an inverted rect is tested by its extent; touching edges count as
     * inside.
     */
    private boolean isFullyInside(RectF outer, RectF inner) {
        float left = Math.min(inner.left, inner.right);
        float right = Math.max(inner.left, inner.right);
        float top = Math.min(inner.top, inner.bottom);
        float bottom = Math.max(inner.top, inner.bottom);
        return (outer.left <= left && outer.top <= top && outer.right >= right && outer.bottom >= bottom);
    }

    private Bitmap createMaskBitmap() {
        // Sized to the current view, so it needs a laid-out, non-zero size, which the doOnLayout
        // callback provides.
        Bitmap maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(maskBitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(maskBitmap);
        RectF screenRect = new RectF(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint maskPaint = new Paint(1);
        maskPaint.setColor(ContextCompat.getColor(this.getContext(), ColorIds.windowOverlay));
        canvas.drawRect(screenRect, maskPaint);

        maskPaint.setColor(Color.TRANSPARENT);
        // With SRC_OUT and a transparent source, the shape drawn next turns its area fully
        // transparent, cutting the hole in the overlay.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        Rect rect = new Rect();
        // Requires at least one child; the hit rect is in this view's coordinates.
        this.getChildAt(0).getHitRect(rect);

        // The listener receives the child's full rect, before the inset below.
        if (this.onPreviewAreaListener != null) {
            this.onPreviewAreaListener.onPreviewArea(rect);
        }

        int defaultRadius = this.getContext().getResources().getDimensionPixelSize(DimenIds.cornerRadius);
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The hole's corner radius is the box radius plus 2dp, so it is slightly rounder than the
        // boxes.
        float v = (float) defaultRadius + ContextExtensionsKt.dpToPx(context, 2.0F);
        RectF previewRect = new RectF(rect);
        this.previewArea.set(previewRect);
        RectF insetArea = this.previewArea;
        Context horizontalContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue(horizontalContext, "getContext(...)");
        float horizontalInset = ContextExtensionsKt.dpToPx(horizontalContext, 3.0F);
        Context verticalContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue(verticalContext, "getContext(...)");
        // Example: if 3dp is 9px, a child at (0,0,1080,1440) gives previewArea (9,9,1071,1431);
        // boxes are clipped to this, while the hole uses the full rect.
        insetArea.inset(horizontalInset, ContextExtensionsKt.dpToPx(verticalContext, 3.0F));
        canvas.drawRoundRect(previewRect, v, v, maskPaint);

        return maskBitmap;
    }

    private void initPaints(Context context) {
        this.clearPaint = new Paint();
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.boxPaint = new Paint();
        this.boxPaint.setColor(ContextCompat.getColor(context, ColorIds.majorYellow));

        // Draws the mask bitmap as the background once the view is laid out
        class OverlayRefresher extends Lambda implements Function0 {
            public final void refresh() {
                // Rebuilds the mask, which also refreshes previewArea, then sets it as the
                // background.
                Bitmap bitmap = PreviewOverlayView.snapshotOf(PreviewOverlayView.this);
                ViewExtensionsKt.setBackgroundDrawable(PreviewOverlayView.this, new BitmapDrawable(context.getResources(), bitmap));
            }

            @Override
            public Object invoke() {
                this.refresh();
                return Unit.INSTANCE;
            }

            OverlayRefresher() {
                super(0);
            }
        }

        this.boxPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is 5 raw pixels, not density-scaled.
        this.boxPaint.setStrokeWidth(5.0F);
        // A ViewGroup that will not draw can have draw() skipped in favour of dispatchDraw, so the
        // overridden draw and its boxes would not appear.
        this.setWillNotDraw(false);
        ViewExtensionsKt.doOnLayout(this, new OverlayRefresher());
    }

    private void drawClearBoxes(Canvas canvas) {
        Iterator iterator = this.drawnBoxes.iterator();

        while (iterator.hasNext()) {
            RectF rect = (RectF) iterator.next();
            if (canvas != null) {
                float radius = this.cornerRadius;
                // clearPaint's CLEAR mode sets each rounded area to transparent on this canvas.
                canvas.drawRoundRect(rect,
                        radius,
                        radius,
                        this.clearPaint);
            }
        }

        // Emptied so that the next pass erases only boxes drawn in this one.
        this.drawnBoxes.clear();
    }

    /**
     * Takes the image height before the width.
     */
    public final RectF mapToPreview(float imageHeight, float imageWidth, Rect boundingBoxT) {
        Intrinsics.checkNotNullParameter(boundingBoxT, "boundingBoxT");
        float scaleX = this.previewArea.width() / (float) imageWidth;
        float scaleY = this.previewArea.height() / (float) imageHeight;

        // The larger scale fills the preview and crops the overflow. Example: preview 800x1000,
        // image 400x400 gives scaleX 2 and scaleY 2.5, so scale 2.5, offsetX (800-1000)/2 = -100,
        // offsetY 0, and box (40,40,80,80) becomes (0,100,100,200).
        float scale = RangesKt.coerceAtLeast(scaleX, scaleY);
        float offsetX = (this.previewArea.width() - (float) Math.ceil(imageWidth * scale)) / 2.0F;
        float offsetY = (this.previewArea.height() - (float) Math.ceil(imageHeight * scale)) / 2.0F;

        RectF mappedRect = new RectF(boundingBoxT.left * scale + offsetX, boundingBoxT.top * scale + offsetY, boundingBoxT.right * scale + offsetX, boundingBoxT.bottom * scale + offsetY);

        float left = this.previewArea.left + mappedRect.left;
        float top = this.previewArea.top + mappedRect.top;
        // Right and bottom keep the mapped size before clipping, and the shift moves the rect into
        // view coordinates.
        float right = mappedRect.width() + left;
        float bottom = mappedRect.height() + top;
        RectF clipped = new RectF();
        RectF area = this.previewArea;
        // Each edge is clamped to previewArea on its own side. A box wholly outside stays
        // inverted, and the isFullyInside check then rejects it.
        clipped.left = left < area.left ? area.left : left;
        area = this.previewArea;
        clipped.top = top < area.top ? area.top : top;
        area = this.previewArea;
        clipped.right = right > area.right ? area.right : right;
        area = this.previewArea;
        clipped.bottom = bottom > area.bottom ? area.bottom : bottom;

        return clipped;
    }

    public final void setBoundingBoxes(Rect imageRect, List boundingBoxes) {
        Intrinsics.checkNotNullParameter(imageRect, "imageRect");
        Intrinsics.checkNotNullParameter(boundingBoxes, "boundingBoxes");
        this.imageRect.set(imageRect);
        // The given list itself is kept, so later changes to it show in the next draw.
        this.boundingBoxes = boundingBoxes;
        this.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Draws the mask background and children first, so boxes sit on top.
        super.draw(canvas);
        this.drawClearBoxes(canvas);

        if (!this.boundingBoxes.isEmpty()) {
            for (Object element : this.boundingBoxes) {
                RectF mapped = mapToPreview(imageRect.height(), imageRect.width(), (Rect) element);

                if (isFullyInside(previewArea, mapped)) {
                    // Kept so the next pass erases this box before drawing the new set.
                    drawnBoxes.add(mapped);
                    float radius = this.cornerRadius;
                    Paint paint = this.boxPaint;

                    Paint strokePaint;
                    if (paint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("boxPaint");
                        strokePaint = null;
                    } else {
                        strokePaint = paint;
                    }

                    canvas.drawRoundRect(mapped, radius, radius, strokePaint);
                }
            }
        }
    }

    public final PreviewAreaListener getOnPreviewAreaListener() {
        return this.onPreviewAreaListener;
    }

    public final void setOnPreviewAreaListener(PreviewAreaListener previewAreaListener) {
        this.onPreviewAreaListener = previewAreaListener;
    }

    /**
     * Optional; null means no callback while the mask is built.
     */
    private PreviewAreaListener onPreviewAreaListener;

    /**
     * Static entry used by the layout callback to build the mask.
     */
    public static final Bitmap snapshotOf(PreviewOverlayView view) {
        return view.createMaskBitmap();
    }

    public interface PreviewAreaListener {
        void onPreviewArea(Rect previewAreaRect);
    }
}
