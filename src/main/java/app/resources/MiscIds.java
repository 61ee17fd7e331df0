/*
 * Holds one mutable static int value, reachable only through the class.
 */
package app.resources;

public abstract class MiscIds {
    public static int miscLoA = 2131755011;
}
