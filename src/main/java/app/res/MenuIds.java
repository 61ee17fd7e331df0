package app.res;

/**
 * Holds four consecutive values, 0x7f0e0000 through 0x7f0e0003, each named by its own hex.
 */
public abstract class MenuIds
{
	public static int id7f0e0000 = 2131623936;
	public static int id7f0e0001 = 2131623937;
	public static int id7f0e0002 = 2131623938;
	public static int id7f0e0003 = 2131623939;
}
