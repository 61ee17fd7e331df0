/*
 * Holds the color resource id that Tooltip.Builder resolves as its default color.
 */
package ui.tooltip;

public abstract class ColorRes {
    public static int colorTooltip = 0x7f050046;

}
