/*
 * Holds mutable static int fields in two groups. Ten fields have literal values in ascending
 * order. The rest copy the value of the same-named field of R.dimen when DimenIds is first
 * initialized. Assigning to one of these fields later changes only the copy here, not the field of
 * R.dimen.
 */
package app.resources;

import com.brinedex.R;

public abstract class DimenIds {
    public static int dimenLoA = 2131165416;
    public static int dimenLoB = 2131165608;
    public static int dimenLoC = 2131165610;
    public static int dimenLoD = 2131165620;
    public static int dimenLoE = 2131165621;
    public static int dimenLoF = 2131165622;
    public static int dimenLoG = 2131165631;
    public static int dimenLoH = 2131165632;
    public static int dimenLoI = 2131165634;
    public static int dimenLoJ = 2131165657;
    /**
     * Each name below matches its R.dimen source exactly, mixed naming styles included, so a
     * rename must change both sides together.
     */
    public static int arc_padding = R.dimen.arc_padding;
    public static int center_corner_radius = R.dimen.center_corner_radius;
    public static int chart_corner_radius = R.dimen.chart_corner_radius;
    public static int cornerRadius = R.dimen.cornerRadius;
    public static int exposureBarSpacing = R.dimen.exposureBarSpacing;
    public static int focusMargin = R.dimen.focusMargin;
    public static int gap = R.dimen.gap;
    public static int GUIDE_MARGIN = R.dimen.GUIDE_MARGIN;
    public static int indicator_height = R.dimen.indicator_height;
    public static int indicator_width = R.dimen.indicator_width;
    public static int knob_corner_radius = R.dimen.knob_corner_radius;
    public static int knob_size = R.dimen.knob_size;
    public static int recordButtonMargin = R.dimen.recordButtonMargin;
    public static int recordButtonPadding = R.dimen.recordButtonPadding;
    public static int recordButtonRingWidth = R.dimen.recordButtonRingWidth;
    public static int recordButtonSize = R.dimen.recordButtonSize;
    public static int stroke_width = R.dimen.stroke_width;
    public static int text_size_small_li = R.dimen.text_size_small_li;
}
