/*
 * Holds mutable static int values, read through the class name. Because the fields are not final,
 * callers read them at run time and any code can reassign them. There are three ascending runs.
 * The plain Lo-prefixed names come lowest. The capital-letter names come next. The 0-suffixed Lo
 * names come highest. In the source each 0-suffixed field sits beside its letter, so source order
 * is not value order.
 */
package app.resources;

public abstract class ColorIds {
    /**
     * This run rises steadily from colorA to colorZ. It starts one above colorLoZ, the largest
     * plain Lo value, and stays below colorLoA0, the smallest 0-suffixed value.
     */
    public static int colorA = 2131100276;
    public static int colorB = 2131100277;
    public static int colorC = 2131100278;
    public static int colorD = 2131100279;
    public static int colorE = 2131100280;
    public static int colorF = 2131100281;
    public static int colorG = 2131100282;
    public static int colorH = 2131100283;
    public static int colorI = 2131100287;
    public static int colorJ = 2131100288;
    public static int colorK = 2131100302;
    public static int colorL = 2131100303;
    public static int colorM = 2131100305;
    public static int colorN = 2131100343;
    public static int colorO = 2131100344;
    public static int colorP = 2131100346;
    public static int colorQ = 2131100350;
    public static int colorR = 2131100351;
    public static int colorS = 2131100352;
    public static int colorT = 2131100364;
    public static int colorU = 2131100365;
    public static int colorV = 2131100366;
    public static int colorW = 2131100367;
    public static int colorX = 2131100368;
    public static int colorY = 2131100390;
    public static int colorZ = 2131100392;
    /**
     * From here the fields alternate: letter fields such as colorLoA rise from colorLoA to
     * colorLoZ, while the 0-suffixed fields colorLoA0 to colorLoG0 form their own rising run. That
     * run lies above every other value in the class.
     */
    public static int colorLoA = 2131099801;
    public static int colorLoA0 = 2131100421;
    public static int colorLoB = 2131099811;
    public static int colorLoB0 = 2131100455;
    public static int colorLoC = 2131099826;
    public static int colorLoC0 = 2131100468;
    public static int colorLoD = 2131099827;
    public static int colorLoD0 = 2131100481;
    public static int colorLoE = 2131099830;
    public static int colorLoE0 = 2131100482;
    public static int colorLoF = 2131099832;
    public static int colorLoF0 = 2131100483;
    public static int colorLoG = 2131099833;
    public static int colorLoG0 = 2131100484;
    public static int colorLoH = 2131099879;
    public static int colorLoI = 2131099880;
    public static int colorLoJ = 2131099883;
    public static int colorLoK = 2131099884;
    public static int colorLoL = 2131099885;
    public static int colorLoM = 2131099888;
    public static int colorLoN = 2131099892;
    public static int colorLoO = 2131099894;
    public static int colorLoP = 2131099944;
    public static int colorLoQ = 2131099946;
    public static int colorLoR = 2131099948;
    public static int colorLoS = 2131099949;
    public static int colorLoT = 2131100040;
    public static int colorLoU = 2131100258;
    public static int colorLoV = 2131100259;
    public static int colorLoW = 2131100260;
    public static int colorLoX = 2131100266;
    public static int colorLoY = 2131100274;
    public static int colorLoZ = 2131100275;
}
