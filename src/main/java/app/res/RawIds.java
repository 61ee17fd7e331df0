/*
 * Despite the class name, its R-backed fields read R.plurals entries, listed after two literal
 * ids.
 */
package app.res;

import com.brinedex.R;

public abstract class RawIds
{
	public static int id7f100000 = 2131755008;
	public static int id7f100002 = 2131755010;
	public static int images = R.plurals.images;
	public static int specialImages = R.plurals.specialImages;
}
