/*
 * Holds named arrays of attribute resource ids and a static sizeAttr int, all public and static.
 */
package app.styleable;

public abstract class Styleables {
	/**
	 * Has no initializer, so it is 0 until assigned.
	 */
	public static int sizeAttr;

	public static int[] layoutAttrs = new int[]{
		0x10101a5,
		0x101031f,
		0x1010647,
		0x7f030034,
		0x7f0302e0
	};
	public static int[] focusAttrs = new int[]{
		0x7f03026d,
		0x7f03026e,
		0x7f03026f,
		0x7f030270,
		0x7f030271,
		0x7f030272,
		0x7f030273
	};
	public static int[] flashAttrs = new int[]{
		0x1010532,
		0x1010533,
		0x101053f,
		0x101056f,
		0x1010570,
		0x7f03026b,
		0x7f030274,
		0x7f030275,
		0x7f030276,
		0x7f0305b7
	};
	public static int[] colorAttrs = new int[]{
		0x101019d,
		0x101019e,
		0x10101a1,
		0x10101a2,
		0x10101a3,
		0x10101a4,
		0x1010201,
		0x101020b,
		0x1010510,
		0x1010511,
		0x1010512,
		0x1010513
	};
	public static int[] imageAttrs = new int[]{
		0x10101a5,
		0x1010514
	};
	public static int[] previewAttrs = new int[]{
		0x7f0304fc
	};
}
