/*
 * Holds ids in public static int fields on an abstract class: ascending literals first, then
 * fields copied from the R class when it is initialized. Despite the class name, those R-backed
 * fields read R.color entries and one R.drawable entry, so they hold resource ids to be resolved,
 * not integer values. Nothing is final, so a reassignment is seen by every later reader.
 */
package app.res;

import com.brinedex.R;

public abstract class IntegerIds
{
	/**
	 * These literals never track changes in the R class, and because they are not final, none of
	 * them can be a switch case label.
	 */
	public static int id7f050021 = 2131034145;
	public static int id7f050026 = 2131034150;
	public static int id7f050031 = 2131034161;
	public static int id7f050040 = 2131034176;
	public static int id7f050048 = 2131034184;
	public static int id7f050049 = 2131034185;
	public static int id7f05008c = 2131034252;
	public static int id7f05008f = 2131034255;
	public static int id7f050095 = 2131034261;
	public static int id7f050098 = 2131034264;
	public static int id7f05009a = 2131034266;
	public static int id7f05009d = 2131034269;
	public static int id7f0500a7 = 2131034279;
	public static int id7f0500aa = 2131034282;
	public static int id7f0500ab = 2131034283;
	public static int id7f0500af = 2131034287;
	public static int id7f0500b1 = 2131034289;
	public static int id7f0500b3 = 2131034291;
	public static int id7f0500b8 = 2131034296;
	public static int id7f05034d = 2131034957;
	public static int id7f05035b = 2131034971;
	public static int id7f05035d = 2131034973;
	public static int id7f050367 = 2131034983;
	public static int id7f050372 = 2131034994;
	public static int id7f050375 = 2131034997;
	public static int id7f050376 = 2131034998;
	public static int id7f050379 = 2131035001;
	public static int id7f05037a = 2131035002;
	public static int id7f05037c = 2131035004;
	public static int id7f050380 = 2131035008;
	public static int id7f050383 = 2131035011;
	/**
	 * Each R-backed field here shares its exact name with its R entry, so accent reads
	 * R.color.accent and separatorColor reads R.color.separatorColor.
	 */
	public static int accent = R.color.accent;
	public static int black = R.color.black;
	public static int blur_background = R.color.blur_background;
	public static int colorTabInactive = R.color.colorTabInactive;
	/**
	 * divider is the one field here read from R.drawable; it holds the same R.drawable.divider id
	 * as DrawableIds.divider, not the R.color.divider id held by ColorIds.divider.
	 */
	public static int divider = R.drawable.divider;
	public static int error = R.color.error;
	public static int guideColor = R.color.guideColor;
	public static int headerBackgroundColor = R.color.headerBackgroundColor;
	public static int headerTitleColor = R.color.headerTitleColor;
	public static int imageOverlayBackground = R.color.imageOverlayBackground;
	public static int l = R.color.l;
	public static int labelColor = R.color.labelColor;
	/**
	 * linkText and linkTextColor are two separate R.color entries despite the near-identical
	 * names; choose by exact spelling.
	 */
	public static int linkText = R.color.linkText;
	public static int linkTextColor = R.color.linkTextColor;
	public static int lockPortraitBackground = R.color.lockPortraitBackground;
	public static int normalLineColor = R.color.normalLineColor;
	public static int orientationViewBackground = R.color.orientationViewBackground;
	public static int pressedLineColor = R.color.pressedLineColor;
	public static int primary = R.color.primary;
	/**
	 * The refreshColor fields form three naming sets: Start, Middle and End; One, Two and Three;
	 * and Primary, Secondary and Tertiary. Each field is bound to its own R.color entry.
	 */
	public static int refreshColorEnd = R.color.refreshColorEnd;
	public static int refreshColorMiddle = R.color.refreshColorMiddle;
	public static int refreshColorOne = R.color.refreshColorOne;
	public static int refreshColorPrimary = R.color.refreshColorPrimary;
	public static int refreshColorSecondary = R.color.refreshColorSecondary;
	public static int refreshColorStart = R.color.refreshColorStart;
	public static int refreshColorTertiary = R.color.refreshColorTertiary;
	public static int refreshColorThree = R.color.refreshColorThree;
	public static int refreshColorTwo = R.color.refreshColorTwo;
	public static int searchHintColor = R.color.searchHintColor;
	public static int searchTextColor = R.color.searchTextColor;
	public static int separatorColor = R.color.separatorColor;
	public static int specialGuideColor = R.color.specialGuideColor;
	public static int statusAvailable = R.color.statusAvailable;
	public static int statusUnavailable = R.color.statusUnavailable;
	public static int statusUploaded = R.color.statusUploaded;
	/**
	 * submitDisabledText and submitEnabledText give one separate entry per state, as
	 * statusAvailable and statusUnavailable do above.
	 */
	public static int submitDisabledText = R.color.submitDisabledText;
	public static int submitEnabledText = R.color.submitEnabledText;
	public static int tab_default = R.color.tab_default;
	public static int tab_selected = R.color.tab_selected;
	public static int theme = R.color.theme;
	public static int videoColor = R.color.videoColor;
}
