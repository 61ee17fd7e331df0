/*
 * A mutable static integer that serves as a theme resource identifier.
 */
package app.resources2;

public abstract class ResourceIds {
    public static int themeResId = 2131886441;
}
