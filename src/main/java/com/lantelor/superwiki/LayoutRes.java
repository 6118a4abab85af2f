/*
 * Maps each layout name to an int resource id, one public static field per layout. The ids run
 * consecutively in declaration order, one apart, so field order and value order match. The fields
 * are not final, so they are not compile-time constants: code reads each field's current value at
 * run time, and any code could reassign it.
 */
package com.lantelor.superwiki;

public final class LayoutRes {
	/**
	 * The first field takes the lowest id and each later field adds one, ending with wiki at
	 * 0x7f030023, so the 36 fields use every value from 0x7f030000 through 0x7f030023 exactly
	 * once.
	 */
	public static int abs__action_bar_home = 0x7f030000;
	public static int abs__action_bar_tab = 0x7f030001;
	public static int abs__action_bar_tab_bar_view = 0x7f030002;
	public static int abs__action_bar_title_item = 0x7f030003;
	public static int abs__action_menu_item_layout = 0x7f030004;
	public static int abs__action_menu_layout = 0x7f030005;
	public static int abs__action_mode_bar = 0x7f030006;
	public static int abs__action_mode_close_item = 0x7f030007;
	public static int abs__activity_chooser_view = 0x7f030008;
	public static int abs__activity_chooser_view_list_item = 0x7f030009;
	public static int abs__list_menu_item_checkbox = 0x7f03000a;
	public static int abs__list_menu_item_icon = 0x7f03000b;
	public static int abs__list_menu_item_radio = 0x7f03000c;
	public static int abs__popup_menu_item_layout = 0x7f03000d;
	public static int abs__screen_action_bar = 0x7f03000e;
	public static int abs__screen_action_bar_overlay = 0x7f03000f;
	public static int abs__screen_simple = 0x7f030010;
	public static int abs__screen_simple_overlay_action_mode = 0x7f030011;
	public static int abs__search_dropdown_item_icons_2line = 0x7f030012;
	public static int abs__search_view = 0x7f030013;
	public static int abs__simple_dropdown_hint = 0x7f030014;
	public static int bookmark_item = 0x7f030015;
	public static int history_item = 0x7f030016;
	public static int img = 0x7f030017;
	public static int language_item = 0x7f030018;
	public static int main = 0x7f030019;
	public static int prefer_language = 0x7f03001a;
	public static int prefer_language_item = 0x7f03001b;
	public static int search = 0x7f03001c;
	public static int search_box = 0x7f03001d;
	public static int search_item = 0x7f03001e;
	public static int sherlock_spinner_dropdown_item = 0x7f03001f;
	public static int sherlock_spinner_item = 0x7f030020;
	public static int smart_image = 0x7f030021;
	public static int toc_item = 0x7f030022;
	public static int wiki = 0x7f030023;
}
