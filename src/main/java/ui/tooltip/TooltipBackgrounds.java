/*
 * Chooses and tints the background drawable of a tooltip view. A focusable tooltip gets the
 * arrowless drawable. Otherwise the type selects where the arrow goes, and for types 0 and 1 the
 * alignment picks the drawable, with start and end swapped in right-to-left layout. Each drawable
 * is mutated before tinting, so the tint does not spread to other users of the same resource.
 */
package ui.tooltip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

abstract class TooltipBackgrounds {
    private static Drawable getTintedDrawable(Context context, int res, int tintColor) {
        Drawable drawable = context.getResources().getDrawable(res, null);
        if (drawable != null) {
            // getDrawable may return null, and then setBackground clears the view's background.
            drawable.mutate().setTint(tintColor);
        }
        return drawable;
    }

    static void applyBackground(View view, Tooltip tooltip) {
        if (!tooltip.isFocusable()) {
            // Type 2 and any code other than 0, 1, 3 and 4 match no case, so the view keeps its
            // current background.
            switch (tooltip.getType()) {
                case 0:
                    applyAlignedArrow(view, tooltip);
                    break;
                case 1:
                    applyLeadingArrow(view, tooltip);
                    break;
                case 3:
                    applyTrailingArrow(view, tooltip.getColor());
                    break;
                case 4:
                    applyOuterArrow(view, tooltip.getColor());
                    break;
            }
        } else {
            applySolidArrow(view, tooltip.getColor());
        }
    }

    private static void applyDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    private static void setTintedBackground(View view, int res, int tintColor) {
        applyDrawable(view, getTintedDrawable(view.getContext(), res, tintColor));
    }

    /**
     * Used for type 0 with the above drawables. For example, alignment 1 (start) in right-to-left
     * layout picks aboveEnd instead of aboveStart. An alignment outside 0 to 2 leaves the
     * background unchanged.
     */
    private static void applyAlignedArrow(View view, Tooltip tooltip) {
        switch (tooltip.getAlignment()) {
            case 0:
                setTintedBackground(view, DrawableRes.aboveCenter, tooltip.getColor());
                break;
            case 1:
                setTintedBackground(view, RtlUtils.isRtl() ? DrawableRes.aboveEnd : DrawableRes.aboveStart, tooltip.getColor());
                break;
            case 2:
                setTintedBackground(view, RtlUtils.isRtl() ? DrawableRes.aboveStart : DrawableRes.aboveEnd, tooltip.getColor());
                break;
        }
    }

    /**
     * Used for type 1, with the same selection as applyAlignedArrow but using the below drawables.
     */
    private static void applyLeadingArrow(View view, Tooltip tooltip) {
        switch (tooltip.getAlignment()) {
            case 0:
                setTintedBackground(view, DrawableRes.belowCenter, tooltip.getColor());
                break;
            case 1:
                setTintedBackground(view, RtlUtils.isRtl() ? DrawableRes.belowEnd : DrawableRes.belowStart, tooltip.getColor());
                break;
            case 2:
                setTintedBackground(view, RtlUtils.isRtl() ? DrawableRes.belowStart : DrawableRes.belowEnd, tooltip.getColor());
                break;
        }
    }

    /**
     * Used for type 3: left-to-right layout picks arrowRight and right-to-left picks arrowLeft.
     */
    private static void applyTrailingArrow(View view, int color) {
        if (!RtlUtils.isRtl()) {
            setTintedBackground(view, DrawableRes.arrowRight, color);
        } else {
            setTintedBackground(view, DrawableRes.arrowLeft, color);
        }
    }

    private static void applySolidArrow(View view, int color) {
        setTintedBackground(view, DrawableRes.noArrow, color);
    }

    /**
     * Used for type 4, mirrored against applyTrailingArrow: left-to-right picks arrowLeft and
     * right-to-left picks arrowRight.
     */
    private static void applyOuterArrow(View view, int color) {
        if (!RtlUtils.isRtl()) {
            setTintedBackground(view, DrawableRes.arrowLeft, color);
        } else {
            setTintedBackground(view, DrawableRes.arrowRight, color);
        }
    }
}
