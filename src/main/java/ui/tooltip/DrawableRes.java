/*
 * Holds the drawable resource ids that TooltipBackgrounds chooses between by tooltip type,
 * alignment and layout direction, then tints with the tooltip color.
 */
package ui.tooltip;

public abstract class DrawableRes {
    public static int aboveCenter = 0x7f070225;

    public static int aboveStart = 0x7f070226;

    public static int aboveEnd = 0x7f070227;

    public static int arrowLeft = 0x7f070228;

    public static int arrowRight = 0x7f070229;

    public static int belowCenter = 0x7f07022a;

    public static int belowStart = 0x7f07022b;

    public static int belowEnd = 0x7f07022c;

    public static int noArrow = 0x7f07022f;

}
