/*
 * Holds one tooltip's settings, copied from its Builder in a single step; after that only the type
 * can change, through setType. TooltipPositioner reads the anchor, container, type, alignment and
 * margins to place the text. TooltipBackgrounds reads the type, alignment, focusability and color
 * to choose and tint the background. Alignment codes are 0 for centered, 1 for start and 2 for
 * end, and isCustomType and isInfoType test type codes 3 and 4.
 */
package ui.tooltip;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

/**
 * {@link Tooltip} represents the tooltip displayed. It provides an easy-to-use {@link Tooltip.Builder} to create
 * tooltips.
 */
public class Tooltip {

    private final Context context;
    private final View anchor;
    private final ViewGroup container;
    private final CharSequence text;
    /**
     * The only non-final field, so setType can switch positioning and background after the tooltip
     * is built.
     */
    private int type;
    private final int alignment;
    private final int marginX;
    private final int marginY;
    /**
     * Stored inverted, and isFocusable returns its negation. The builder default of true makes
     * tooltips non-focusable, which TooltipBackgrounds treats as the case where the type picks an
     * arrow.
     */
    private final boolean notFocusable;
    private final int color;
    private final float arrowRatio;
    private final int gravity;
    private final int style;
    private final Typeface typeface;
    private final int padding;

    /**
     * Copies every builder field once, so later changes to the builder do not affect this tooltip.
     */
    public Tooltip(Builder builder) {
        // Set variables
        this.context = builder.context;
        this.anchor = builder.anchor;
        this.container = builder.container;
        this.text = builder.text;
        this.type = builder.type;
        this.alignment = builder.alignment;
        this.marginX = builder.marginX;
        this.marginY = builder.marginY;
        this.notFocusable = builder.notFocusable;
        this.color = builder.color;
        this.arrowRatio = builder.arrowRatio;
        this.gravity = builder.gravity;
        this.style = builder.style;
        this.typeface = builder.typeface;
        this.padding = builder.padding;
    }

    public boolean isCentered() {
        return 0 == this.alignment;
    }

    public boolean isAlignedStart() {
        return 1 == this.alignment;
    }

    public boolean isAlignedEnd() {
        return 2 == this.alignment;
    }

    public int getAlignment() {
        return this.alignment;
    }

    public View getAnchor() {
        return anchor;
    }

    public int getColor() {
        return this.color;
    }

    public Context getContext() {
        return this.context;
    }

    public float getArrowRatio() {
        return this.arrowRatio;
    }

    public int getPadding() {
        return this.padding;
    }

    public CharSequence getText() {
        return text;
    }

    public int getMarginX() {
        return marginX;
    }

    public int getMarginY() {
        return marginY;
    }

    public int getType() {
        return type;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public int getStyle() {
        return style;
    }

    /**
     * Maps the stored code to a Gravity constant. 1 gives START, 2 gives END, and any other value,
     * including 0, gives CENTER; the builder default of 1 gives START.
     */
    public int getGravity() {
        int gravity;
        switch (this.gravity) {
            case 1:
                gravity = android.view.Gravity.START;
                break;
            case 2:
                gravity = android.view.Gravity.END;
                break;
            default:
                gravity = android.view.Gravity.CENTER;
        }

        return gravity;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean isFocusable() {
        return !notFocusable;
    }

    public boolean isCustomType() {
        return 3 == this.type;
    }

    public boolean isInfoType() {
        return 4 == this.type;
    }

    /**
     * Affects only TooltipPositioner and TooltipBackgrounds calls made afterwards, since they read
     * the type on each call.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * A {@link Builder} to create {@link Tooltip}.
     */
    public static class Builder {
        private final Context context;
        private final View anchor;
        private final ViewGroup container;
        private final CharSequence text;
        private int type;
        private int alignment;
        private int marginX;
        private int marginY;
        private boolean notFocusable;
        private int color;
        private float arrowRatio;
        private int gravity;
        private int style;
        private Typeface typeface;
        private int padding;

        /**
         * Constructs an {@link Builder} to create a {@link Tooltip}.
         *
         * @param context   The current context.
         * @param anchor    The View that should display the tooltip.
         * @param container The ViewGroup that shall contain the tooltip.
         * @param text      The text.
         * @param type      The popup type.
         */
        public Builder(Context context, View anchor, ViewGroup container, CharSequence text, int type) {
            this.context = context;
            this.anchor = anchor;
            this.container = container;
            this.text = text;
            // arrowRatio and typeface are never assigned here, so built tooltips report 0f and
            // null.
            this.type = type;
            // This builder has no setter for alignment, marginX or padding, so they keep these
            // zero defaults; marginY can be changed with setMarginY.
            this.alignment = 0;
            this.marginX = 0;
            this.marginY = 0;
            this.notFocusable = true;
            // The default color is resolved from ColorRes at construction, so context must be
            // non-null and able to reach resources; setColor overrides it later.
            this.color = context.getResources().getColor(ColorRes.colorTooltip);
            this.gravity = 1;
            this.style = StyleRes.tooltipStyle;
            this.padding = 0;
        }

        /**
         * Builds and returns the {@link Tooltip}.
         *
         * @return the tooltip
         */
        public Tooltip build() {
            // Construct and return tooltip
            return new Tooltip(this);
        }

        /**
         * Each setter returns this, so calls can be chained before build().
         */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setMarginY(int marginY) {
            this.marginY = marginY;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setNotFocusable(boolean notFocusable) {
            this.notFocusable = notFocusable;
            return this;
        }
    }

}
