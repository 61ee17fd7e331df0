/*
 * Lists int ids as public static fields on an abstract class: first a long block of literals, then
 * fields copied from R.layout when the class is initialized. The R-backed fields are in
 * case-insensitive alphabetical order. Each name is the R name itself, its camelCase form, or, for
 * PROGRESS_VIEW, its upper-case form, so the initializer is what ties a field to a layout. No
 * field is final, so any reassignment changes the id for every later reader.
 */
package app.res;

import com.brinedex.R;

public abstract class LayoutIds
{
	/**
	 * Literals here are declared in ascending order and stay as written regardless of the R class;
	 * because the fields are not final, none can be a switch case label.
	 */
	public static int id7f0c001d = 2131492893;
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
	public static int id7f0c0114 = 2131493140;
	/**
	 * Names map to R.layout by dropping each underscore and capitalizing the next letter; for
	 * instance, actionBarLayout reads R.layout.action_bar_layout, and live360Preview reads
	 * R.layout.live360_preview.
	 */
	public static int actionBarLayout = R.layout.action_bar_layout;
	public static int buttonPanel = R.layout.button_panel;
	public static int camera = R.layout.camera;
	public static int cameraContainer = R.layout.camera_container;
	public static int cameraControls = R.layout.camera_controls;
	public static int cameraRotationWheel = R.layout.camera_rotation_wheel;
	public static int cameraScreen = R.layout.camera_screen;
	public static int cardItem = R.layout.card_item;
	public static int constraintCaption = R.layout.constraint_caption;
	public static int constraintDivider = R.layout.constraint_divider;
	public static int contentFrame = R.layout.content_frame;
	public static int contourCard = R.layout.contour_card;
	public static int countdownLayout = R.layout.countdown_layout;
	/**
	 * custom_video keeps the R name unchanged, as do exterior_camera, frame_layout, search_bar,
	 * text_panel, two_button2, video_stub and single-word fields such as camera and dialog.
	 */
	public static int custom_video = R.layout.custom_video;
	public static int detail = R.layout.detail;
	/**
	 * A trailing digit stays attached to the R name: detailPanel2 reads detail_panel2, imageCard2
	 * reads image_card2, and videoPlayer2 reads video_player2, a layout separate from videoPlayer.
	 */
	public static int detailPanel2 = R.layout.detail_panel2;
	public static int dialog = R.layout.dialog;
	public static int dropDownItem = R.layout.drop_down_item;
	public static int dualButton = R.layout.dual_button;
	public static int exterior_camera = R.layout.exterior_camera;
	public static int exteriorShootingLayout = R.layout.exterior_shooting_layout;
	/**
	 * Worked order for this run: lowercasing gives frame2, frame_layout, framecontainer,
	 * framedcontent, frameroot. '2' sorts before '_', which sorts before the letters, so that is
	 * the order kept here.
	 */
	public static int frame2 = R.layout.frame2;
	public static int frame_layout = R.layout.frame_layout;
	public static int frameContainer = R.layout.frame_container;
	public static int framedContent = R.layout.framed_content;
	public static int frameRoot = R.layout.frame_root;
	public static int guidelineOverlay = R.layout.guideline_overlay;
	public static int guideVideoLayout = R.layout.guide_video_layout;
	public static int imageCard2 = R.layout.image_card2;
	public static int imagePair = R.layout.image_pair;
	public static int item = R.layout.item;
	public static int labelRowLayout = R.layout.label_row_layout;
	public static int linearButton = R.layout.linear_button;
	public static int linearContainer = R.layout.linear_container;
	public static int linearDivider = R.layout.linear_divider;
	public static int linearRow = R.layout.linear_row;
	public static int linearTextTriple = R.layout.linear_text_triple;
	public static int listScreenLayout = R.layout.list_screen_layout;
	public static int live360Preview = R.layout.live360_preview;
	public static int mediaItem = R.layout.media_item;
	public static int movingBackground = R.layout.moving_background;
	public static int photo360 = R.layout.photo360;
	public static int profileCard = R.layout.profile_card;
	public static int profileFragment = R.layout.profile_fragment;
	/**
	 * PROGRESS_VIEW reads R.layout.progress_view and can be reassigned like its neighbours;
	 * progressBarLayout, progressPanel and progressPanelLayout are three further, separate
	 * layouts.
	 */
	public static int PROGRESS_VIEW = R.layout.progress_view;
	public static int progressBarLayout = R.layout.progress_bar_layout;
	public static int progressPanel = R.layout.progress_panel;
	public static int progressPanelLayout = R.layout.progress_panel_layout;
	public static int recyclerFragment = R.layout.recycler_fragment;
	public static int recyclerHeader = R.layout.recycler_header;
	public static int recyclerPanel = R.layout.recycler_panel;
	public static int recyclerScreen = R.layout.recycler_screen;
	public static int recyclerSection = R.layout.recycler_section;
	public static int refreshableList = R.layout.refreshable_list;
	public static int relativeHeaderList = R.layout.relative_header_list;
	public static int relativeList = R.layout.relative_list;
	public static int relativeProgress = R.layout.relative_progress;
	public static int scrollableContent = R.layout.scrollable_content;
	public static int search_bar = R.layout.search_bar;
	/**
	 * searchScreen and search_bar read different layouts despite the shared prefix; of the two,
	 * only search_bar keeps the snake_case spelling.
	 */
	public static int searchScreen = R.layout.search_screen;
	public static int shootingLayout = R.layout.shooting_layout;
	public static int simpleFrame = R.layout.simple_frame;
	public static int singleTextLayout = R.layout.single_text_layout;
	public static int spinner = R.layout.spinner;
	public static int statsGrid = R.layout.stats_grid;
	public static int summary = R.layout.summary;
	public static int swipeRecycler = R.layout.swipe_recycler;
	public static int switchItemLayout = R.layout.switch_item_layout;
	public static int text_panel = R.layout.text_panel;
	public static int textImageLayout = R.layout.text_image_layout;
	public static int textPair = R.layout.text_pair;
	public static int thumbnailItem = R.layout.thumbnail_item;
	public static int tutorialDialog = R.layout.tutorial_dialog;
	/**
	 * two_button2 reads R.layout.two_button2 and twoButton reads R.layout.two_button; '_' sorts
	 * before 'b', which is why the numbered field comes first.
	 */
	public static int two_button2 = R.layout.two_button2;
	public static int twoButton = R.layout.two_button;
	public static int video_stub = R.layout.video_stub;
	public static int videoPlayer = R.layout.video_player;
	public static int videoPlayer2 = R.layout.video_player2;
	public static int webProgress = R.layout.web_progress;
	public static int webViewLayout = R.layout.web_view_layout;
	/**
	 * wrapperLayout closes the alphabetical run; a new R-backed field belongs where its lowercased
	 * name sorts.
	 */
	public static int wrapperLayout = R.layout.wrapper_layout;
}
