/*
 * Holds mutable static int fields in three groups. Two groups have literal values. The third
 * copies seven values from R.id when ViewIds is first initialized. The fields are not final, so
 * every use reads the current value and any code may reassign one. An assignment to a copied field
 * changes only ViewIds, not R.id.
 */
package app.resources;

import com.brinedex.R;

public abstract class ViewIds {
    /**
     * This run rises steadily from viewA to viewT, and viewA is one above viewLoZ, the largest
     * Lo-prefixed value.
     */
    public static int viewA = 2131297049;
    public static int viewB = 2131297050;
    public static int viewC = 2131297051;
    public static int viewD = 2131297054;
    public static int viewE = 2131297061;
    public static int viewF = 2131297063;
    public static int viewG = 2131297067;
    public static int viewH = 2131297391;
    public static int viewI = 2131297407;
    public static int viewJ = 2131297408;
    public static int viewK = 2131297501;
    public static int viewL = 2131297502;
    public static int viewM = 2131297504;
    public static int viewN = 2131297505;
    public static int viewO = 2131297506;
    public static int viewP = 2131297507;
    public static int viewQ = 2131297508;
    public static int viewR = 2131297509;
    public static int viewS = 2131297522;
    public static int viewT = 2131297565;
    /**
     * Every Lo value is below the capital-letter run above, and within the run the values rise
     * from viewLoA to viewLoZ.
     */
    public static int viewLoA = 2131296570;
    public static int viewLoB = 2131296596;
    public static int viewLoC = 2131296598;
    public static int viewLoD = 2131296612;
    public static int viewLoE = 2131296621;
    public static int viewLoF = 2131296667;
    public static int viewLoG = 2131296669;
    public static int viewLoH = 2131296670;
    public static int viewLoI = 2131296876;
    public static int viewLoJ = 2131296918;
    public static int viewLoK = 2131296991;
    public static int viewLoL = 2131296992;
    public static int viewLoM = 2131296993;
    public static int viewLoN = 2131296996;
    public static int viewLoO = 2131296998;
    public static int viewLoP = 2131296999;
    public static int viewLoQ = 2131297001;
    public static int viewLoR = 2131297008;
    public static int viewLoS = 2131297034;
    public static int viewLoT = 2131297036;
    public static int viewLoU = 2131297037;
    public static int viewLoV = 2131297038;
    public static int viewLoW = 2131297039;
    public static int viewLoX = 2131297046;
    public static int viewLoY = 2131297047;
    public static int viewLoZ = 2131297048;
    /**
     * These names match their R.id fields exactly, so renaming one means changing both sides.
     */
    public static int CLOSE_BUTTON = R.id.CLOSE_BUTTON;
    public static int MEDIA_SET_INFO_CONTAINER = R.id.MEDIA_SET_INFO_CONTAINER;
    public static int MEDIA_SET_INFO_IMAGE = R.id.MEDIA_SET_INFO_IMAGE;
    public static int MEDIA_SET_INFO_TEXT = R.id.MEDIA_SET_INFO_TEXT;
    public static int PROGRESS_BAR = R.id.PROGRESS_BAR;
    public static int PROGRESS_LABEL = R.id.PROGRESS_LABEL;
    public static int PROGRESS_TITLE = R.id.PROGRESS_TITLE;
}
