/*
 * Gathers resource ids as public static int fields on an abstract class, which cannot itself be
 * created with new. An opening block stores integer literals in ascending order. The remaining
 * fields copy values from the R class when this class is initialized, drawing on both R.color and
 * R.dimen. No field is final, so any code can reassign one, and every later reader sees the new
 * value.
 */
package app.res;

import com.brinedex.R;

public abstract class ColorIds
{
	/**
	 * Literal values stay exactly as written whatever the R class holds, unlike the R-backed
	 * fields further down. Since none of these fields is final, none is a constant expression, so
	 * they cannot be used as case labels in a switch; compare them with == instead.
	 */
	public static int id7f06005c = 2131099740;
	public static int id7f060063 = 2131099747;
	public static int id7f060064 = 2131099748;
	public static int id7f060069 = 2131099753;
	public static int id7f06006a = 2131099754;
	public static int id7f060080 = 2131099776;
	public static int id7f060081 = 2131099777;
	public static int id7f060087 = 2131099783;
	public static int id7f0600c3 = 2131099843;
	public static int id7f0600c4 = 2131099844;
	public static int id7f0600c5 = 2131099845;
	public static int id7f060282 = 2131100290;
	public static int id7f060288 = 2131100296;
	public static int id7f06036f = 2131100527;
	public static int id7f060372 = 2131100530;
	public static int id7f060375 = 2131100533;
	public static int id7f06037a = 2131100538;
	public static int id7f060388 = 2131100552;
	public static int id7f06038a = 2131100554;
	public static int id7f06038e = 2131100558;
	public static int id7f060397 = 2131100567;
	public static int id7f060398 = 2131100568;
	public static int id7f060399 = 2131100569;
	public static int id7f06039a = 2131100570;
	public static int id7f06039b = 2131100571;
	public static int id7f06039c = 2131100572;
	public static int id7f06039d = 2131100573;
	public static int id7f06039e = 2131100574;
	public static int id7f06039f = 2131100575;
	public static int id7f0603a0 = 2131100576;
	public static int id7f0603a2 = 2131100578;
	public static int id7f0603ac = 2131100588;
	public static int id7f0603ad = 2131100589;
	public static int id7f0603ae = 2131100590;
	public static int id7f0603af = 2131100591;
	public static int id7f0603b0 = 2131100592;
	public static int id7f0603b2 = 2131100594;
	public static int id7f0603b4 = 2131100596;
	public static int id7f0603b6 = 2131100598;
	public static int id7f0603b8 = 2131100600;
	public static int id7f0603b9 = 2131100601;
	public static int id7f0603bb = 2131100603;
	public static int id7f0603be = 2131100606;
	public static int id7f0603c0 = 2131100608;
	/**
	 * From here each field copies one R entry under the very same name, so a search for a resource
	 * name such as activeTint finds its field directly.
	 */
	public static int activeTint = R.color.activeTint;
	public static int BLACK = R.color.BLACK;
	/**
	 * cardMargin and the other fields read from R.dimen hold dimension ids rather than color ids;
	 * pass them to dimension methods of Resources such as getDimensionPixelSize, not to color
	 * lookups.
	 */
	public static int cardMargin = R.dimen.cardMargin;
	public static int circularOffset = R.dimen.circularOffset;
	public static int controlsPadding = R.dimen.controlsPadding;
	public static int countdownMargin = R.dimen.countdownMargin;
	public static int defaultItemHeight = R.dimen.defaultItemHeight;
	public static int dialogTextPadding = R.dimen.dialogTextPadding;
	public static int dialogTextSize = R.dimen.dialogTextSize;
	/**
	 * This divider reads R.color.divider, whereas DrawableIds.divider and IntegerIds.divider both
	 * read R.drawable.divider, so keep the class qualifier wherever this name is used.
	 */
	public static int divider = R.color.divider;
	public static int green = R.color.green;
	public static int green_primary = R.color.green_primary;
	public static int guideInsetEnd = R.dimen.guideInsetEnd;
	public static int guideInsetStart = R.dimen.guideInsetStart;
	public static int horizontalMargin = R.dimen.horizontalMargin;
	public static int imageSpanSize = R.dimen.imageSpanSize;
	public static int inactiveTint = R.color.inactiveTint;
	public static int indicator_base = R.color.indicator_base;
	public static int indicator_inner = R.color.indicator_inner;
	public static int indicator_middle = R.color.indicator_middle;
	public static int indicator_outer = R.color.indicator_outer;
	public static int light_blue = R.color.light_blue;
	public static int majorYellow = R.color.majorYellow;
	public static int moving_image_container_size = R.dimen.moving_image_container_size;
	public static int moving_image_height = R.dimen.moving_image_height;
	public static int moving_image_width = R.dimen.moving_image_width;
	public static int orange = R.color.orange;
	public static int paddingLarge = R.dimen.paddingLarge;
	public static int paddingSmall = R.dimen.paddingSmall;
	public static int previewMarginEnd = R.dimen.previewMarginEnd;
	public static int previewMarginStart = R.dimen.previewMarginStart;
	public static int recordShape = R.color.recordShape;
	public static int specialTypeItemHeight = R.dimen.specialTypeItemHeight;
	/**
	 * Upper-case WHITE, like BLACK above, is an ordinary non-final field despite its
	 * constant-style name.
	 */
	public static int WHITE = R.color.WHITE;
	public static int windowOverlay = R.color.windowOverlay;
}
