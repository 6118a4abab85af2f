/*
 * Maps each string name to an int resource id, which code turns into text through Android
 * resources, as WikiApi.getErrorPage does for error_msg and error_loading. Fields are listed by
 * name, not by id, and as non-final statics they are read at run time.
 */
package com.lantelor.superwiki;

public final class StringRes {
	/**
	 * The 42 ids cover every value from 0x7f090000 through 0x7f090029 once each, so the next
	 * unused value is 0x7f09002a; it does not follow from the last field, theme_light, which holds
	 * 0x7f090021.
	 */
	public static int abs__action_bar_home_description = 0x7f090000;
	public static int abs__action_bar_up_description = 0x7f090001;
	public static int abs__action_menu_overflow_description = 0x7f090002;
	public static int abs__action_mode_done = 0x7f090003;
	public static int abs__activity_chooser_view_see_all = 0x7f090004;
	public static int abs__activitychooserview_choose_application = 0x7f090005;
	/**
	 * In the searchview group the ids run against name order (clear is 0x7f09000a, query
	 * 0x7f090009, search 0x7f090008), so an id cannot be inferred from its neighbours.
	 */
	public static int abs__searchview_description_clear = 0x7f09000a;
	public static int abs__searchview_description_query = 0x7f090009;
	public static int abs__searchview_description_search = 0x7f090008;
	public static int abs__searchview_description_submit = 0x7f09000b;
	public static int abs__searchview_description_voice = 0x7f09000c;
	public static int abs__shareactionprovider_share_with = 0x7f090006;
	public static int abs__shareactionprovider_share_with_application = 0x7f090007;
	public static int app_name = 0x7f09000e;
	public static int bookmark = 0x7f090017;
	public static int drawer_close = 0x7f090010;
	public static int drawer_open = 0x7f09000f;
	public static int error_loading = 0x7f090012;
	public static int error_msg = 0x7f090011;
	public static int forward = 0x7f090027;
	public static int ga_trackingId = 0x7f09000d;
	public static int history = 0x7f090016;
	public static int home_page = 0x7f090026;
	public static int image_disable = 0x7f090019;
	public static int image_enable = 0x7f090018;
	public static int language_setting = 0x7f09001b;
	public static int menu_action = 0x7f090028;
	public static int menu_delete = 0x7f090029;
	public static int orientation = 0x7f09001c;
	public static int orientation_auto = 0x7f09001d;
	public static int orientation_landscape = 0x7f09001f;
	public static int orientation_portrait = 0x7f09001e;
	public static int prefer_language_title = 0x7f09001a;
	public static int quit = 0x7f090025;
	public static int search = 0x7f090013;
	public static int search_loading = 0x7f090014;
	public static int setting = 0x7f090015;
	public static int theme = 0x7f090020;
	public static int theme_blue = 0x7f090024;
	public static int theme_cyan = 0x7f090023;
	public static int theme_dark = 0x7f090022;
	public static int theme_light = 0x7f090021;
}
