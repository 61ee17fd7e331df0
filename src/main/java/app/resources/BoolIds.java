/*
 * Holds six mutable static int values in ascending order. The class is abstract and only its
 * static fields are used.
 */
package app.resources;

public abstract class BoolIds {
    public static int boolLoA = 2131034228;
    public static int boolLoB = 2131034894;
    public static int boolLoC = 2131034920;
    public static int boolLoD = 2131034947;
    public static int boolLoE = 2131034948;
    public static int boolLoF = 2131034951;
}
