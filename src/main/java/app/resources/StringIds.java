/*
 * Holds mutable static int values in two runs, each declared in ascending order. Since the fields
 * are not final, callers read the current values and any code may reassign them.
 */
package app.resources;

public abstract class StringIds {
    /**
     * stringA and stringB are both larger than every Lo-prefixed value below.
     */
    public static int stringA = 2131886680;
    public static int stringB = 2131886708;
    /**
     * This run rises steadily from stringLoA to stringLoZ, and it often steps by one between
     * neighbours, as from stringLoK to stringLoP.
     */
    public static int stringLoA = 2131886469;
    public static int stringLoB = 2131886502;
    public static int stringLoC = 2131886503;
    public static int stringLoD = 2131886504;
    public static int stringLoE = 2131886505;
    public static int stringLoF = 2131886534;
    public static int stringLoG = 2131886550;
    public static int stringLoH = 2131886566;
    public static int stringLoI = 2131886578;
    public static int stringLoJ = 2131886617;
    public static int stringLoK = 2131886626;
    public static int stringLoL = 2131886627;
    public static int stringLoM = 2131886628;
    public static int stringLoN = 2131886629;
    public static int stringLoO = 2131886630;
    public static int stringLoP = 2131886631;
    public static int stringLoQ = 2131886642;
    public static int stringLoR = 2131886643;
    public static int stringLoS = 2131886648;
    public static int stringLoT = 2131886649;
    public static int stringLoU = 2131886657;
    public static int stringLoV = 2131886664;
    public static int stringLoW = 2131886665;
    public static int stringLoX = 2131886666;
    public static int stringLoY = 2131886667;
    public static int stringLoZ = 2131886668;
}
