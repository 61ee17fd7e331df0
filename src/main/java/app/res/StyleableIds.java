/*
 * Groups styleable data as reassignable statics: int arrays of attribute ids, plus int positions
 * into such arrays, some set as literals and some read from R.styleable. The arrays are shared
 * objects, so storing into an element through any field changes it for every reader.
 */
package app.res;

import com.brinedex.R;

public abstract class StyleableIds
{
	/**
	 * attrs7f03006d holds 13 ids and attrs7f0301b0 holds 7, so valid positions run from 0 to 12
	 * and from 0 to 6.
	 */
	public static int[] attrs7f03006d = new int[] { 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161 };
	public static int[] attrs7f0301ea = new int[] { 2130903530, 2130903531 };
	// positions of the attributes inside attrs7f0301ea
	public static int index7f0301ea = 0;
	public static int index7f0301eb = 1;
	public static int[] attrs7f0301b0 = new int[] { 2130903472, 2130903473, 2130903474, 2130903475, 2130903476, 2130903477, 2130903478 };
	public static int[] attrs7f0302a9 = new int[] { 2130903721, 2130903722, 2130903723 };
	// positions of the attributes inside attrs7f0302a9
	public static int index7f0302a9 = 0;
	public static int index7f0302aa = 1;
	/**
	 * Indexing attrs7f0302a9 with 3 or more throws ArrayIndexOutOfBoundsException, so 2 is the
	 * highest usable position.
	 */
	public static int index7f0302ab = 2;
	/**
	 * delegateClass and engineClass drop the OverlayDelegate_ and ScanEngine_ prefixes of their R
	 * names, whereas the DividerView_ fields keep theirs.
	 */
	public static int delegateClass = R.styleable.OverlayDelegate_delegateClass;
	public static int[] DividerView = R.styleable.DividerView;
	public static int DividerView_dividerHeight = R.styleable.DividerView_dividerHeight;
	public static int DividerView_dividerWidth = R.styleable.DividerView_dividerWidth;
	public static int engineClass = R.styleable.ScanEngine_engineClass;
	public static int[] flashView = R.styleable.flashView;
	/**
	 * flashView is an array, while the flashViewImage fields are positions into it, named by
	 * dropping the underscore from flashView_imageAuto and its siblings.
	 */
	public static int flashViewImageAuto = R.styleable.flashView_imageAuto;
	public static int flashViewImageOff = R.styleable.flashView_imageOff;
	public static int flashViewImageOn = R.styleable.flashView_imageOn;
}
