/*
 * Groups named int values as public static fields of an abstract class with no declared
 * constructor, so callers use them only through the class name. The fields are not final, so the
 * compiler does not inline them into callers: each use reads the current field value, and any code
 * can reassign one at runtime. The fields fall into two runs, capital-letter names and Lo-prefixed
 * names. Each run is declared in ascending value order.
 */
package app.resources;

public abstract class AttrIds {
    /**
     * In this run the values rise with each letter, from attrA up to attrW. The smallest of them
     * sits just above the largest Lo-prefixed value, attrLoZ.
     */
    public static int attrA = 2130903985;
    public static int attrB = 2130903987;
    public static int attrC = 2130903989;
    public static int attrD = 2130903990;
    public static int attrE = 2130903991;
    public static int attrF = 2130903996;
    public static int attrG = 2130903997;
    public static int attrH = 2130903999;
    public static int attrI = 2130904002;
    public static int attrJ = 2130904031;
    public static int attrK = 2130904098;
    public static int attrL = 2130904111;
    public static int attrM = 2130904260;
    public static int attrN = 2130904287;
    public static int attrO = 2130904288;
    public static int attrP = 2130904308;
    public static int attrQ = 2130904350;
    public static int attrR = 2130904364;
    public static int attrS = 2130904382;
    public static int attrT = 2130904395;
    public static int attrU = 2130904412;
    public static int attrV = 2130904423;
    public static int attrW = 2130904470;
    /**
     * Every Lo-prefixed value is below every value in the capital-letter run above. In this run
     * the values also rise in letter order, from attrLoA up to attrLoZ.
     */
    public static int attrLoA = 2130903108;
    public static int attrLoB = 2130903133;
    public static int attrLoC = 2130903182;
    public static int attrLoD = 2130903184;
    public static int attrLoE = 2130903299;
    public static int attrLoF = 2130903329;
    public static int attrLoG = 2130903369;
    public static int attrLoH = 2130903370;
    public static int attrLoI = 2130903372;
    public static int attrLoJ = 2130903388;
    public static int attrLoK = 2130903397;
    public static int attrLoL = 2130903404;
    public static int attrLoM = 2130903411;
    public static int attrLoN = 2130903558;
    public static int attrLoO = 2130903560;
    public static int attrLoP = 2130903561;
    public static int attrLoQ = 2130903562;
    public static int attrLoR = 2130903564;
    public static int attrLoS = 2130903738;
    public static int attrLoT = 2130903739;
    public static int attrLoU = 2130903906;
    public static int attrLoV = 2130903907;
    public static int attrLoW = 2130903920;
    public static int attrLoX = 2130903928;
    public static int attrLoY = 2130903942;
    public static int attrLoZ = 2130903981;
}
