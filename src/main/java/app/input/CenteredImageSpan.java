/*
 * Draws an image inside a line of text so that its vertical middle lines up with the middle of a
 * reference glyph, a capital "X" or a lowercase "x", instead of sitting on the baseline.
 * loadDrawable scales the drawable to a fixed height while keeping its aspect ratio, and both
 * getSize and draw go through it. getSize reports the image width as the span's advance. draw
 * shifts the canvas so that the image center lands on the glyph center.
 */
package app.input;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

import app.res.ColorIds;
import kotlin.math.MathKt;

public final class CenteredImageSpan extends ImageSpan {
  public enum CenterType {
    CAPITAL_LETTER, LOWER_CASE_LETTER,
  }

  private Context context;
  private final CenterType centerType;
  private final Integer imageSize;

  public CenteredImageSpan(Context context, int drawableRes) {
    this(context, drawableRes, CenterType.CAPITAL_LETTER, null);
  }

  public CenteredImageSpan(Context context, int drawableRes, CenterType centerType) {
    this(context, drawableRes, centerType, null);
  }

  public CenteredImageSpan(Context context, int drawableRes, CenterType centerType, Integer imageSize) {
    super(context, drawableRes);
    this.context = context;
    this.centerType = centerType;
    this.imageSize = imageSize;
  }

  /**
   * Held weakly so the sized drawable can be reclaimed; loadDrawable then fetches it and sets its
   * bounds again.
   */
  private WeakReference cachedDrawable;

  private Drawable loadDrawable() {
    Drawable d = cachedDrawable != null ? (Drawable) cachedDrawable.get() : null;

    if (d == null) {
      d = getDrawable();

      // Example: a 48x24 intrinsic drawable gives 2.0, so a 30px height yields a 60px width.
      float aspectRatioWidth = (float) d.getIntrinsicWidth() / d.getIntrinsicHeight();
      int maxHeight = imageSize != null
              ? imageSize
              : context.getResources().getDimensionPixelSize(ColorIds.imageSpanSize);

      d.setBounds(0, 0, MathKt.roundToInt(maxHeight * aspectRatioWidth), maxHeight);
      cachedDrawable = new WeakReference(d);
    }

    return d;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    Drawable d = loadDrawable();

    int imageHeight = d.getBounds().height();
    // Text bounds tops are negative above the baseline. With an "X" spanning -20..0 the offset is
    // -10; a 30px image on baseline 100 starts at 100-10-15=75, so its center sits at 90.
    int translationY = y + getCenterOffset(paint) - imageHeight / 2;

    // Save and restore keep the translation from affecting later drawing on the same canvas.
    canvas.save();
    canvas.translate(x, translationY);
    d.draw(canvas);
    canvas.restore();
  }

  // Offset of the reference glyph's vertical center from the baseline
  private int getCenterOffset(Paint paint) {
    return switch (centerType) {
      case CAPITAL_LETTER -> getCapitalCenterOffset(paint);
      case LOWER_CASE_LETTER -> getLowerCaseCenterOffset(paint);
    };
  }

  private int getCapitalCenterOffset(Paint paint) {
    Rect rect = new Rect();
    paint.getTextBounds("X", 0, 1, rect);

    // Integer midpoint of the glyph's bounds relative to the baseline, rounded toward zero.
    return (rect.bottom + rect.top) / 2;
  }

  private int getLowerCaseCenterOffset(Paint paint) {
    Rect rect = new Rect();
    paint.getTextBounds("x", 0, 1, rect);

    return (rect.bottom + rect.top) / 2;
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    // Copying the paint's own metrics keeps the line height set by the font rather than by the
    // image.
    if (fm != null) {
      Paint.FontMetricsInt paintInt = paint.getFontMetricsInt();
      fm.ascent = paintInt.ascent;
      fm.descent = paintInt.descent;
      fm.top = paintInt.top;
      fm.bottom = paintInt.bottom;
    }
    // Left bound is 0, so right equals the scaled image width.
    return loadDrawable().getBounds().right;
  }
}
