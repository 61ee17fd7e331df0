package app.resources;

/**
 * Dimension ids, non-final and read at run time; values must match the resource table.
 */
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
}
