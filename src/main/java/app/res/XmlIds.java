/*
 * Despite the class name, its one R-backed field reads R.raw, after two literals.
 */
package app.res;

import com.brinedex.R;

public abstract class XmlIds
{
	public static int id7f110000 = 2131820544;
	public static int id7f110002 = 2131820546;
	public static int countdownSound = R.raw.countdown_sound;
}
