package app.res;

/**
 * Each name is its value in hex, under the shared high half 0x7f0c. Values rise strictly from top
 * to bottom. Gaps between entries are normal, and a new field keeps that order and the
 * name-equals-hex rule.
 */
public abstract class LayoutIds
{
	/**
	 * 2131492893 equals 0x7f0c0000 + 0x1d (2131492864 + 29).
	 */
	public static int id7f0c001d = 2131492893;
	/**
	 * 0x7f0c001e has no field, so the values step from 2131492893 to 2131492895.
	 */
	public static int id7f0c001f = 2131492895;
	public static int id7f0c0020 = 2131492896;
	public static int id7f0c0021 = 2131492897;
	public static int id7f0c0022 = 2131492898;
	public static int id7f0c0023 = 2131492899;
	public static int id7f0c0024 = 2131492900;
	public static int id7f0c0025 = 2131492901;
	public static int id7f0c0026 = 2131492902;
	public static int id7f0c0027 = 2131492903;
	public static int id7f0c0028 = 2131492904;
	public static int id7f0c0029 = 2131492905;
	public static int id7f0c002a = 2131492906;
	public static int id7f0c002b = 2131492907;
	public static int id7f0c002c = 2131492908;
	public static int id7f0c002d = 2131492909;
	public static int id7f0c002e = 2131492910;
	public static int id7f0c002f = 2131492911;
	public static int id7f0c0030 = 2131492912;
	public static int id7f0c0031 = 2131492913;
	public static int id7f0c0032 = 2131492914;
	public static int id7f0c0033 = 2131492915;
	public static int id7f0c0034 = 2131492916;
	public static int id7f0c0035 = 2131492917;
	public static int id7f0c0036 = 2131492918;
	public static int id7f0c0037 = 2131492919;
	/**
	 * The run jumps from 0x37 to 0x46 (2131492919 to 2131492934).
	 */
	public static int id7f0c0046 = 2131492934;
	public static int id7f0c0048 = 2131492936;
	public static int id7f0c0049 = 2131492937;
	public static int id7f0c004b = 2131492939;
	public static int id7f0c005d = 2131492957;
	public static int id7f0c005f = 2131492959;
	public static int id7f0c0060 = 2131492960;
	public static int id7f0c0068 = 2131492968;
	public static int id7f0c006a = 2131492970;
	public static int id7f0c006b = 2131492971;
	public static int id7f0c006c = 2131492972;
	public static int id7f0c006d = 2131492973;
	public static int id7f0c006e = 2131492974;
	public static int id7f0c0070 = 2131492976;
	public static int id7f0c0071 = 2131492977;
	public static int id7f0c0072 = 2131492978;
	public static int id7f0c0073 = 2131492979;
	public static int id7f0c0076 = 2131492982;
	public static int id7f0c0079 = 2131492985;
	public static int id7f0c008d = 2131493005;
	public static int id7f0c008f = 2131493007;
	public static int id7f0c0090 = 2131493008;
	public static int id7f0c0093 = 2131493011;
	/**
	 * The run jumps from 0x93 to 0xba (2131493011 to 2131493050).
	 */
	public static int id7f0c00ba = 2131493050;
	public static int id7f0c00cc = 2131493068;
	public static int id7f0c00ce = 2131493070;
	public static int id7f0c00d1 = 2131493073;
	public static int id7f0c00d4 = 2131493076;
	public static int id7f0c00d5 = 2131493077;
	public static int id7f0c00d6 = 2131493078;
	public static int id7f0c00d7 = 2131493079;
	public static int id7f0c00d8 = 2131493080;
	public static int id7f0c00d9 = 2131493081;
	public static int id7f0c00da = 2131493082;
	public static int id7f0c00db = 2131493083;
	public static int id7f0c00dc = 2131493084;
	public static int id7f0c00dd = 2131493085;
	public static int id7f0c00e0 = 2131493088;
	public static int id7f0c00e1 = 2131493089;
	public static int id7f0c00e2 = 2131493090;
	public static int id7f0c00e3 = 2131493091;
	public static int id7f0c00e5 = 2131493093;
	public static int id7f0c00e6 = 2131493094;
	public static int id7f0c00e7 = 2131493095;
	public static int id7f0c00e8 = 2131493096;
	public static int id7f0c00e9 = 2131493097;
	public static int id7f0c00ea = 2131493098;
	public static int id7f0c00eb = 2131493099;
	public static int id7f0c00ed = 2131493101;
	public static int id7f0c00ee = 2131493102;
	public static int id7f0c00ef = 2131493103;
	public static int id7f0c00f0 = 2131493104;
	public static int id7f0c00f1 = 2131493105;
	public static int id7f0c00f2 = 2131493106;
	public static int id7f0c00f4 = 2131493108;
	public static int id7f0c00f8 = 2131493112;
	public static int id7f0c00f9 = 2131493113;
	public static int id7f0c00fa = 2131493114;
	public static int id7f0c00fe = 2131493118;
	public static int id7f0c00ff = 2131493119;
	public static int id7f0c0100 = 2131493120;
	public static int id7f0c0102 = 2131493122;
	public static int id7f0c0103 = 2131493123;
	public static int id7f0c0108 = 2131493128;
	public static int id7f0c010a = 2131493130;
	public static int id7f0c010b = 2131493131;
	public static int id7f0c010c = 2131493132;
	public static int id7f0c010d = 2131493133;
	public static int id7f0c010f = 2131493135;
	public static int id7f0c0111 = 2131493137;
	public static int id7f0c0112 = 2131493138;
	public static int id7f0c0113 = 2131493139;
	/**
	 * Last and largest value: 0x114 is 276, and 2131492864 + 276 = 2131493140.
	 */
	public static int id7f0c0114 = 2131493140;
}
