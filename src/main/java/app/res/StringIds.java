package app.res;

/**
 * Each name is its value in hex, and every value shares the high half 0x7f12. Fields run in
 * strictly ascending order with no duplicates. Entries are often skipped, so a missing hex step
 * means no field, not an error. Like the other id classes, the fields are public, static and not
 * final. So they are not compile-time constants, and the compiler copies no value into callers.
 */
public abstract class StringIds
{
	/**
	 * The base value: 0x7f120000 is 2131886080, and every other field adds its low half to it.
	 */
	public static int id7f120000 = 2131886080;
	public static int id7f120001 = 2131886081;
	/**
	 * 0x7f120002 through 0x7f120004 have no fields, so the values step from 2131886081 to
	 * 2131886085.
	 */
	public static int id7f120005 = 2131886085;
	public static int id7f120006 = 2131886086;
	public static int id7f120007 = 2131886087;
	public static int id7f120008 = 2131886088;
	public static int id7f12000a = 2131886090;
	public static int id7f12000b = 2131886091;
	public static int id7f12000c = 2131886092;
	public static int id7f12000d = 2131886093;
	public static int id7f12000e = 2131886094;
	public static int id7f12000f = 2131886095;
	public static int id7f120010 = 2131886096;
	public static int id7f120012 = 2131886098;
	public static int id7f120014 = 2131886100;
	public static int id7f120015 = 2131886101;
	public static int id7f120016 = 2131886102;
	public static int id7f120017 = 2131886103;
	public static int id7f120018 = 2131886104;
	public static int id7f120019 = 2131886105;
	public static int id7f12001a = 2131886106;
	public static int id7f12001b = 2131886107;
	public static int id7f12001f = 2131886111;
	public static int id7f120020 = 2131886112;
	public static int id7f120021 = 2131886113;
	public static int id7f120022 = 2131886114;
	public static int id7f120024 = 2131886116;
	public static int id7f120025 = 2131886117;
	public static int id7f120026 = 2131886118;
	public static int id7f120028 = 2131886120;
	public static int id7f12002a = 2131886122;
	public static int id7f12002c = 2131886124;
	public static int id7f12002d = 2131886125;
	public static int id7f12002e = 2131886126;
	public static int id7f12002f = 2131886127;
	public static int id7f120030 = 2131886128;
	public static int id7f120031 = 2131886129;
	public static int id7f120032 = 2131886130;
	public static int id7f120033 = 2131886131;
	public static int id7f120034 = 2131886132;
	public static int id7f120036 = 2131886134;
	public static int id7f120037 = 2131886135;
	public static int id7f120038 = 2131886136;
	public static int id7f120039 = 2131886137;
	public static int id7f12003a = 2131886138;
	public static int id7f12003b = 2131886139;
	public static int id7f12003c = 2131886140;
	public static int id7f12003d = 2131886141;
	public static int id7f12003e = 2131886142;
	public static int id7f120040 = 2131886144;
	public static int id7f120041 = 2131886145;
	public static int id7f120042 = 2131886146;
	public static int id7f120043 = 2131886147;
	public static int id7f120046 = 2131886150;
	public static int id7f120047 = 2131886151;
	public static int id7f120048 = 2131886152;
	public static int id7f120049 = 2131886153;
	public static int id7f12004a = 2131886154;
	public static int id7f12004b = 2131886155;
	public static int id7f12004d = 2131886157;
	public static int id7f12004e = 2131886158;
	public static int id7f12004f = 2131886159;
	public static int id7f120051 = 2131886161;
	public static int id7f120053 = 2131886163;
	public static int id7f120054 = 2131886164;
	public static int id7f120055 = 2131886165;
	public static int id7f120056 = 2131886166;
	public static int id7f120057 = 2131886167;
	public static int id7f120058 = 2131886168;
	public static int id7f120059 = 2131886169;
	public static int id7f12005a = 2131886170;
	public static int id7f12005b = 2131886171;
	public static int id7f120062 = 2131886178;
	public static int id7f120063 = 2131886179;
	public static int id7f120064 = 2131886180;
	public static int id7f120065 = 2131886181;
	public static int id7f120066 = 2131886182;
	public static int id7f120068 = 2131886184;
	/**
	 * The run jumps from 0x68 to 0x72 (2131886184 to 2131886194).
	 */
	public static int id7f120072 = 2131886194;
	public static int id7f120073 = 2131886195;
	public static int id7f120074 = 2131886196;
	public static int id7f120075 = 2131886197;
	public static int id7f120076 = 2131886198;
	public static int id7f120077 = 2131886199;
	public static int id7f120078 = 2131886200;
	public static int id7f12007b = 2131886203;
	public static int id7f12007c = 2131886204;
	public static int id7f12007d = 2131886205;
	public static int id7f12007e = 2131886206;
	public static int id7f12007f = 2131886207;
	public static int id7f120080 = 2131886208;
	public static int id7f120081 = 2131886209;
	public static int id7f120082 = 2131886210;
	public static int id7f120083 = 2131886211;
	public static int id7f120084 = 2131886212;
	public static int id7f120085 = 2131886213;
	public static int id7f120086 = 2131886214;
	public static int id7f120088 = 2131886216;
	public static int id7f12008a = 2131886218;
	public static int id7f12008b = 2131886219;
	public static int id7f12008c = 2131886220;
	public static int id7f12008d = 2131886221;
	public static int id7f12008f = 2131886223;
	public static int id7f120090 = 2131886224;
	public static int id7f120091 = 2131886225;
	public static int id7f120092 = 2131886226;
	public static int id7f120095 = 2131886229;
	public static int id7f120098 = 2131886232;
	public static int id7f12009d = 2131886237;
	public static int id7f12009e = 2131886238;
	public static int id7f1200a4 = 2131886244;
	public static int id7f1200a5 = 2131886245;
	public static int id7f1200a6 = 2131886246;
	public static int id7f1200a7 = 2131886247;
	public static int id7f1200a8 = 2131886248;
	public static int id7f1200a9 = 2131886249;
	public static int id7f1200aa = 2131886250;
	public static int id7f1200ab = 2131886251;
	public static int id7f1200ac = 2131886252;
	public static int id7f1200ad = 2131886253;
	public static int id7f1200ae = 2131886254;
	public static int id7f1200af = 2131886255;
	public static int id7f1200b0 = 2131886256;
	public static int id7f1200b1 = 2131886257;
	public static int id7f1200b2 = 2131886258;
	public static int id7f1200b3 = 2131886259;
	public static int id7f1200b8 = 2131886264;
	public static int id7f1200ba = 2131886266;
	public static int id7f1200be = 2131886270;
	public static int id7f1200bf = 2131886271;
	public static int id7f1200c0 = 2131886272;
	public static int id7f1200c1 = 2131886273;
	public static int id7f1200c3 = 2131886275;
	public static int id7f1200c4 = 2131886276;
	public static int id7f1200c5 = 2131886277;
	public static int id7f1200c6 = 2131886278;
	public static int id7f1200c8 = 2131886280;
	public static int id7f1200cb = 2131886283;
	public static int id7f1200cc = 2131886284;
	public static int id7f1200cd = 2131886285;
	public static int id7f1200cf = 2131886287;
	public static int id7f1200d1 = 2131886289;
	public static int id7f1200d2 = 2131886290;
	public static int id7f1200d4 = 2131886292;
	public static int id7f1200d5 = 2131886293;
	public static int id7f1200d6 = 2131886294;
	public static int id7f1200d9 = 2131886297;
	public static int id7f1200da = 2131886298;
	public static int id7f1200db = 2131886299;
	public static int id7f1200dc = 2131886300;
	public static int id7f1200de = 2131886302;
	public static int id7f1200df = 2131886303;
	public static int id7f1200e0 = 2131886304;
	public static int id7f1200e1 = 2131886305;
	public static int id7f1200e2 = 2131886306;
	public static int id7f1200e3 = 2131886307;
	public static int id7f1200e7 = 2131886311;
	public static int id7f1200e9 = 2131886313;
	public static int id7f1200eb = 2131886315;
	public static int id7f1200ee = 2131886318;
	public static int id7f1200ef = 2131886319;
	public static int id7f1200f3 = 2131886323;
	public static int id7f1200f4 = 2131886324;
	public static int id7f1200f5 = 2131886325;
	public static int id7f1200f6 = 2131886326;
	public static int id7f1200f9 = 2131886329;
	public static int id7f1200fa = 2131886330;
	public static int id7f1200fb = 2131886331;
	public static int id7f1200fc = 2131886332;
	public static int id7f1200fd = 2131886333;
	public static int id7f1200ff = 2131886335;
	public static int id7f120101 = 2131886337;
	public static int id7f120103 = 2131886339;
	public static int id7f120104 = 2131886340;
	public static int id7f120105 = 2131886341;
	public static int id7f120106 = 2131886342;
	public static int id7f120109 = 2131886345;
	public static int id7f12010b = 2131886347;
	public static int id7f12010c = 2131886348;
	public static int id7f12010f = 2131886351;
	public static int id7f120111 = 2131886353;
	public static int id7f120114 = 2131886356;
	public static int id7f120116 = 2131886358;
	public static int id7f12011b = 2131886363;
	public static int id7f120126 = 2131886374;
	public static int id7f120127 = 2131886375;
	public static int id7f120128 = 2131886376;
	public static int id7f120129 = 2131886377;
	public static int id7f12012a = 2131886378;
	public static int id7f12012b = 2131886379;
	public static int id7f12012c = 2131886380;
	public static int id7f12012d = 2131886381;
	public static int id7f12012e = 2131886382;
	public static int id7f120131 = 2131886385;
	public static int id7f120132 = 2131886386;
	public static int id7f120133 = 2131886387;
	public static int id7f120134 = 2131886388;
	public static int id7f120135 = 2131886389;
	public static int id7f120136 = 2131886390;
	public static int id7f120137 = 2131886391;
	public static int id7f12013b = 2131886395;
	public static int id7f12013c = 2131886396;
	public static int id7f12013d = 2131886397;
	public static int id7f12013e = 2131886398;
	public static int id7f12013f = 2131886399;
	public static int id7f120142 = 2131886402;
	public static int id7f120143 = 2131886403;
	public static int id7f120144 = 2131886404;
	/**
	 * The run jumps from 0x144 to 0x16b (2131886404 to 2131886443). The next field jumps again to
	 * 0x1bd.
	 */
	public static int id7f12016b = 2131886443;
	/**
	 * 0x1bd is 445, and 2131886080 + 445 = 2131886525.
	 */
	public static int id7f1201bd = 2131886525;
	public static int id7f1201be = 2131886526;
	public static int id7f1201c3 = 2131886531;
	public static int id7f1201c4 = 2131886532;
	public static int id7f1201c7 = 2131886535;
	public static int id7f1201db = 2131886555;
	public static int id7f1201e2 = 2131886562;
	public static int id7f1201e5 = 2131886565;
	/**
	 * The run jumps from 0x1e5 to 0x276 (2131886565 to 2131886710).
	 */
	public static int id7f120276 = 2131886710;
	public static int id7f120279 = 2131886713;
	public static int id7f12027a = 2131886714;
	/**
	 * Last and largest value: 0x27f is 639, and 2131886080 + 639 = 2131886719.
	 */
	public static int id7f12027f = 2131886719;
}
