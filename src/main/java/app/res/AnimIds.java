/*
 * Keeps a single int id in a reassignable public static field.
 */
package app.res;

public abstract class AnimIds
{
	public static int id7f080000 = 2131230720;
}
