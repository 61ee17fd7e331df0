/*
 * Holds twenty-one mutable static int values, declared in ascending order from styleLoA up to
 * styleLoU. Because they are not final, each use reads the current value, and any code may
 * reassign it.
 */
package app.resources;

public abstract class StyleIds {
    public static int styleLoA = 2131952057;
    public static int styleLoB = 2131952107;
    public static int styleLoC = 2131952166;
    public static int styleLoD = 2131952203;
    public static int styleLoE = 2131952249;
    public static int styleLoF = 2131952463;
    public static int styleLoG = 2131952530;
    public static int styleLoH = 2131952536;
    public static int styleLoI = 2131952537;
    public static int styleLoJ = 2131952538;
    public static int styleLoK = 2131952680;
    public static int styleLoL = 2131952722;
    public static int styleLoM = 2131952723;
    public static int styleLoN = 2131952731;
    public static int styleLoO = 2131952745;
    public static int styleLoP = 2131952755;
    public static int styleLoQ = 2131952756;
    public static int styleLoR = 2131952763;
    public static int styleLoS = 2131952764;
    public static int styleLoT = 2131952823;
    public static int styleLoU = 2131952831;
}
