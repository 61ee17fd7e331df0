/*
 * Holds ids as reassignable static ints: four literals in ascending order, then five fields copied
 * from R.menu, each the camelCase form of its snake_case R name.
 */
package app.res;

import com.brinedex.R;

public abstract class MenuIds
{
	public static int id7f0e0000 = 2131623936;
	public static int id7f0e0001 = 2131623937;
	public static int id7f0e0002 = 2131623938;
	public static int id7f0e0003 = 2131623939;
	public static int advancedFeatures = R.menu.advanced_features;
	public static int languageMenu = R.menu.language_menu;
	public static int searchMenu = R.menu.search_menu;
	public static int settingsMenu = R.menu.settings_menu;
	public static int testModeMenu = R.menu.test_mode_menu;
}
