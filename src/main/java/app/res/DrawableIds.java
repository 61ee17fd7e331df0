/*
 * Collects int ids in public static fields on an abstract class: first a block of literals fixed
 * in source, then fields copied from R.drawable when the class is initialized. In the R-backed
 * part, field names are often camelCase or upper-case forms of snake_case R names, so match each
 * field to its R entry by reading its initializer. None of the fields is final, so a reassignment
 * anywhere is seen by all later readers.
 */
package app.res;

import com.brinedex.R;

public abstract class DrawableIds
{
	/**
	 * These literals are declared in ascending order and never change with the R class. Because
	 * they are not final, none of them can serve as a switch case label.
	 */
	public static int id7f070085 = 2131165317;
	public static int id7f070089 = 2131165321;
	public static int id7f07008f = 2131165327;
	public static int id7f070090 = 2131165328;
	public static int id7f070092 = 2131165330;
	public static int id7f070093 = 2131165331;
	public static int id7f07009b = 2131165339;
	public static int id7f07009d = 2131165341;
	public static int id7f0700a0 = 2131165344;
	public static int id7f0700a4 = 2131165348;
	public static int id7f0700a8 = 2131165352;
	public static int id7f0700b7 = 2131165367;
	public static int id7f0700b8 = 2131165368;
	public static int id7f0700bc = 2131165372;
	public static int id7f0700bd = 2131165373;
	public static int id7f0700eb = 2131165419;
	public static int id7f0700fd = 2131165437;
	public static int id7f0700fe = 2131165438;
	public static int id7f0700ff = 2131165439;
	public static int id7f070100 = 2131165440;
	public static int id7f070105 = 2131165445;
	public static int id7f070106 = 2131165446;
	public static int id7f070108 = 2131165448;
	public static int id7f07010c = 2131165452;
	public static int id7f07010e = 2131165454;
	public static int id7f070116 = 2131165462;
	public static int id7f070118 = 2131165464;
	public static int id7f07011c = 2131165468;
	public static int id7f07011e = 2131165470;
	public static int id7f07011f = 2131165471;
	public static int id7f070120 = 2131165472;
	public static int id7f070128 = 2131165480;
	public static int id7f070129 = 2131165481;
	public static int id7f07012c = 2131165484;
	public static int id7f07012d = 2131165485;
	public static int id7f07012e = 2131165486;
	public static int id7f070132 = 2131165490;
	public static int id7f07013f = 2131165503;
	public static int id7f070142 = 2131165506;
	public static int id7f07014e = 2131165518;
	public static int id7f070154 = 2131165524;
	public static int id7f070155 = 2131165525;
	public static int id7f07015d = 2131165533;
	public static int id7f07016d = 2131165549;
	public static int id7f070170 = 2131165552;
	public static int id7f070171 = 2131165553;
	public static int id7f07017f = 2131165567;
	public static int id7f070188 = 2131165576;
	public static int id7f07018d = 2131165581;
	public static int id7f07018e = 2131165582;
	public static int id7f07018f = 2131165583;
	public static int id7f070195 = 2131165589;
	public static int id7f070197 = 2131165591;
	public static int id7f070198 = 2131165592;
	public static int id7f0701e9 = 2131165673;
	public static int id7f0701ea = 2131165674;
	public static int id7f0701ee = 2131165678;
	public static int id7f0701ef = 2131165679;
	public static int id7f0701f2 = 2131165682;
	public static int id7f0701f8 = 2131165688;
	public static int id7f0701f9 = 2131165689;
	public static int id7f0701fb = 2131165691;
	public static int id7f0701fd = 2131165693;
	public static int id7f0701ff = 2131165695;
	public static int id7f070200 = 2131165696;
	public static int id7f070207 = 2131165703;
	public static int id7f070209 = 2131165705;
	public static int id7f07020a = 2131165706;
	public static int id7f07020b = 2131165707;
	public static int id7f07020f = 2131165711;
	public static int id7f070211 = 2131165713;
	public static int id7f070213 = 2131165715;
	public static int id7f070214 = 2131165716;
	public static int id7f070218 = 2131165720;
	public static int id7f070219 = 2131165721;
	public static int id7f07021a = 2131165722;
	public static int id7f070221 = 2131165729;
	public static int id7f070222 = 2131165730;
	public static int id7f070233 = 2131165747;
	public static int id7f070234 = 2131165748;
	public static int id7f070236 = 2131165750;
	public static int id7f070237 = 2131165751;
	public static int id7f07023a = 2131165754;
	public static int id7f07023e = 2131165758;
	public static int id7f07023f = 2131165759;
	public static int id7f070246 = 2131165766;
	/**
	 * Where a field name differs from its R name, it is the camelCase form of it; for example
	 * arrowLeftActive reads R.drawable.arrow_left_active, so a plain search for the R name misses
	 * the field.
	 */
	public static int a0 = R.drawable.a0;
	/**
	 * Each arrow direction has two fields, one per state, each bound to its own R entry; switching
	 * between active and inactive means picking the other field, not changing a value.
	 */
	public static int arrowLeftActive = R.drawable.arrow_left_active;
	public static int arrowLeftInactive = R.drawable.arrow_left_inactive;
	public static int arrowRightActive = R.drawable.arrow_right_active;
	public static int arrowRightInactive = R.drawable.arrow_right_inactive;
	public static int backdropPlaceholder = R.drawable.backdrop_placeholder;
	/**
	 * blue_camera_bottom keeps its R name unchanged, as do ic_360, ic_bottom_camera, ic_video,
	 * inc_ic_360, moving_image, moving_image_background, divider and video.
	 */
	public static int blue_camera_bottom = R.drawable.blue_camera_bottom;
	public static int cameraImageActive = R.drawable.camera_image_active;
	public static int cameraImageInactive = R.drawable.camera_image_inactive;
	public static int clientTextActive = R.drawable.client_text_active;
	public static int clientTextInactive = R.drawable.client_text_inactive;
	public static int controlFar = R.drawable.control_far;
	public static int controlMid = R.drawable.control_mid;
	public static int controlNear = R.drawable.control_near;
	public static int defaultBackground = R.drawable.default_background;
	public static int directTextActive = R.drawable.direct_text_active;
	public static int directTextInactive = R.drawable.direct_text_inactive;
	/**
	 * This divider and IntegerIds.divider read the same R.drawable.divider entry, while
	 * ColorIds.divider reads R.color.divider, so the same field name yields different ids
	 * depending on the class.
	 */
	public static int divider = R.drawable.divider;
	/**
	 * Digits inside an R name survive the renaming: empty_ar360_icon becomes emptyAr360Icon, and
	 * empty_video360_icon becomes emptyVideo360Icon.
	 */
	public static int emptyAr360Icon = R.drawable.empty_ar360_icon;
	public static int emptyProductsIcon = R.drawable.empty_products_icon;
	public static int emptyVideo360Icon = R.drawable.empty_video360_icon;
	public static int exterior360Photo = R.drawable.exterior360_photo;
	public static int exterior360Video = R.drawable.exterior360_video;
	public static int flashAutoDefault = R.drawable.flash_auto_default;
	public static int handLevel = R.drawable.hand_level;
	public static int handSlightTilt = R.drawable.hand_slight_tilt;
	public static int handTilted = R.drawable.hand_tilted;
	public static int ic_360 = R.drawable.ic_360;
	public static int ic_bottom_camera = R.drawable.ic_bottom_camera;
	public static int ic_video = R.drawable.ic_video;
	/**
	 * The upper-case ICON_ fields read the lower-case R entries icon_busy, icon_done, icon_pause
	 * and icon_play; they are styled as constants but can be reassigned like the rest.
	 */
	public static int ICON_BUSY = R.drawable.icon_busy;
	public static int ICON_DONE = R.drawable.icon_done;
	public static int ICON_PAUSE = R.drawable.icon_pause;
	public static int ICON_PLAY = R.drawable.icon_play;
	/**
	 * IDLE_ICON, and RECORD_ICON further down, follow the same upper-case pattern and map to
	 * idle_icon and record_icon.
	 */
	public static int IDLE_ICON = R.drawable.idle_icon;
	public static int inc_ic_360 = R.drawable.inc_ic_360;
	public static int indicatorLevel = R.drawable.indicator_level;
	public static int indicatorSlightTilt = R.drawable.indicator_slight_tilt;
	public static int indicatorTilted = R.drawable.indicator_tilted;
	public static int interior360 = R.drawable.interior360;
	public static int itemBackground = R.drawable.item_background;
	public static int j = R.drawable.j;
	public static int lockPortraitContainerBackground = R.drawable.lock_portrait_container_background;
	public static int lockPortraitIcon = R.drawable.lock_portrait_icon;
	public static int moving_image = R.drawable.moving_image;
	public static int moving_image_background = R.drawable.moving_image_background;
	/**
	 * pauseIcon and pausedIcon differ by one letter yet read separate entries, pause_icon and
	 * paused_icon; playIcon and playingIcon below are a similar pair, so the exact spelling
	 * decides which image is used.
	 */
	public static int pauseBackground = R.drawable.pause_background;
	public static int pausedIcon = R.drawable.paused_icon;
	public static int pauseIcon = R.drawable.pause_icon;
	public static int playBackground = R.drawable.play_background;
	public static int playIcon = R.drawable.play_icon;
	public static int playingIcon = R.drawable.playing_icon;
	public static int RECORD_ICON = R.drawable.record_icon;
	/**
	 * recordButtonIdle, recordButtonRecording and recordButtonRound each read a separate R entry,
	 * so one button state cannot stand in for another by sharing an id.
	 */
	public static int recordButtonIdle = R.drawable.record_button_idle;
	public static int recordButtonRecording = R.drawable.record_button_recording;
	public static int recordButtonRound = R.drawable.record_button_round;
	public static int repeatButtonBackground = R.drawable.repeat_button_background;
	public static int repeatButtonIcon = R.drawable.repeat_button_icon;
	public static int scanButtonActive = R.drawable.scan_button_active;
	public static int scanButtonInactive = R.drawable.scan_button_inactive;
	public static int searchClearIcon = R.drawable.search_clear_icon;
	public static int searchCloseIcon = R.drawable.search_close_icon;
	public static int selectedBackground = R.drawable.selected_background;
	public static int selectedItemBackground = R.drawable.selected_item_background;
	public static int tabSelected = R.drawable.tab_selected;
	public static int video = R.drawable.video;
	public static int videoProductImage = R.drawable.video_product_image;
	public static int videoProductListEmptyIcon = R.drawable.video_product_list_empty_icon;
	public static int viewerGalleryDrawable = R.drawable.viewer_gallery_drawable;
	public static int viewerSingleImageDrawable = R.drawable.viewer_single_image_drawable;
	/**
	 * Up to viewerSingleImageDrawable, the R-backed fields follow case-insensitive alphabetical
	 * order; the settings fields from here on are appended after that run, outside the order.
	 */
	public static int settingsAdvancedIcon = R.drawable.settings_advanced_icon;
	public static int settingsCloudIcon = R.drawable.settings_cloud_icon;
	public static int settingsLanguageIcon = R.drawable.settings_language_icon;
	public static int settingsLogoutIcon = R.drawable.settings_logout_icon;
	public static int settingsProductsIcon = R.drawable.settings_products_icon;
	public static int settingsSupportIcon = R.drawable.settings_support_icon;
	public static int settingsVacationIcon = R.drawable.settings_vacation_icon;
	public static int settingsYoutubeIcon = R.drawable.settings_youtube_icon;
}
