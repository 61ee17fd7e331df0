/*
 * Holds style ids as reassignable static ints: seven literals in ascending order, then six fields
 * whose names match their R.style entries exactly.
 */
package app.res;

import com.brinedex.R;

public abstract class StyleIds
{
	public static int id7f130004 = 2131951620;
	public static int id7f130005 = 2131951621;
	public static int id7f13013b = 2131951931;
	public static int id7f130143 = 2131951939;
	public static int id7f13018e = 2131952014;
	public static int id7f13018f = 2131952015;
	public static int id7f130341 = 2131952449;
	/**
	 * None of these fields is final, so none can serve as a switch case label.
	 */
	public static int alertDialogStyle = R.style.alertDialogStyle;
	public static int bottomSheetTheme = R.style.bottomSheetTheme;
	public static int customDialogStyle = R.style.customDialogStyle;
	public static int fullScreenDialog = R.style.fullScreenDialog;
	public static int progressDialogStyle = R.style.progressDialogStyle;
	public static int sheetItemStyle = R.style.sheetItemStyle;
}
