/*
 * Holds the style resource id that Tooltip.Builder uses as its default style.
 */
package ui.tooltip;

public abstract class StyleRes {
    public static int tooltipStyle = 0x7f130340;

}
