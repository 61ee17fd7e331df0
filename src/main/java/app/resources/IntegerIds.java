/*
 * Holds one mutable static int value, reachable only through the class.
 */
package app.resources;

public abstract class IntegerIds {
    public static int integerLoA = 2131361844;
}
