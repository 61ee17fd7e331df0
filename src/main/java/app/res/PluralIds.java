package app.res;

import com.brinedex.R;

/**
 * Plural resource ids, non-final like the other id classes.
 */
public abstract class PluralIds
{
	public static int nn_top_element_count = R.plurals.nn_top_element_count;
	public static int nn_top_element_counet_sp = R.plurals.nn_top_element_counet_sp;
}
