package app.res;

import com.brinedex.R;

/**
 * Font resource ids, non-final like the other id classes.
 */
public abstract class FontIds
{
	public static int search_font = R.font.search_font;
}
