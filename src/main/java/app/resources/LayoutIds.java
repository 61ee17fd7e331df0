/*
 * Holds twenty-one mutable static int values, declared in ascending order from layoutLoA up to
 * layoutLoU. Since the fields are not final, callers read them at run time instead of getting
 * compile-time copies, and any code may reassign them.
 */
package app.resources;

public abstract class LayoutIds {
    public static int layoutLoA = 2131492943;
    public static int layoutLoB = 2131492946;
    public static int layoutLoC = 2131492947;
    public static int layoutLoD = 2131492954;
    public static int layoutLoE = 2131492955;
    public static int layoutLoF = 2131492956;
    public static int layoutLoG = 2131492996;
    public static int layoutLoH = 2131492997;
    public static int layoutLoI = 2131492998;
    public static int layoutLoJ = 2131493000;
    public static int layoutLoK = 2131493001;
    public static int layoutLoL = 2131493002;
    public static int layoutLoM = 2131493018;
    public static int layoutLoN = 2131493019;
    public static int layoutLoO = 2131493020;
    public static int layoutLoP = 2131493022;
    public static int layoutLoQ = 2131493024;
    public static int layoutLoR = 2131493027;
    public static int layoutLoS = 2131493028;
    public static int layoutLoT = 2131493033;
    public static int layoutLoU = 2131493034;
}
