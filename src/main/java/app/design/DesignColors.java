package app.design;

import com.brinedex.R;

/**
 * Color resources that code applies directly. Like the id classes in app.res, the fields are
 * public, static and not final.
 */
public abstract class DesignColors
{
	/**
	 * Text color of a settings row that must stand out (the logout row): the app's error red.
	 */
	public static int highlightColor = R.color.fontColorError;
}
