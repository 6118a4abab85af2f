/*
 * Lists 91 named int values for ids as public static fields, none of them final. Values rise by
 * exactly one per field, from 0x7f040000 to 0x7f04005a, in declaration order, which is not
 * alphabetical, so no two fields share a value. All share the 0x7f04 prefix, unlike the 0x7f02
 * prefix in DrawableRes, so no id here equals a drawable value. Since the fields can be
 * reassigned, the one-per-field pattern holds only for the values as declared.
 */
package com.lantelor.superwiki;

/**
 * 
 * id常量类
 * 
 */
public final class IdRes {
	/**
	 * wrap_content through disableHome take the first ten values, 0x7f040000 to 0x7f040009, ahead
	 * of any abs__ name.
	 */
	public static int wrap_content=0x7f040000;

	public static int normal=0x7f040001;

	public static int listMode=0x7f040002;

	public static int tabMode=0x7f040003;

	public static int useLogo=0x7f040004;

	public static int showHome=0x7f040005;

	public static int homeAsUp=0x7f040006;

	public static int showTitle=0x7f040007;

	public static int showCustom=0x7f040008;

	public static int disableHome=0x7f040009;

	public static int abs__home=0x7f04000a;

	public static int abs__up=0x7f04000b;

	public static int abs__action_menu_divider=0x7f04000c;

	public static int abs__action_menu_presenter=0x7f04000d;

	public static int abs__progress_circular=0x7f04000e;

	public static int abs__progress_horizontal=0x7f04000f;

	/**
	 * The five key_ fields, 0x7f040010 through 0x7f040014, sit between abs__ names, so ordering
	 * here follows neither prefix nor alphabet.
	 */
	public static int key_toc_item=0x7f040010;

	public static int key_language_item=0x7f040011;

	public static int key_search_item=0x7f040012;

	public static int key_history_item=0x7f040013;

	public static int key_bookmark_item=0x7f040014;

	public static int abs__action_bar_title=0x7f040015;

	public static int abs__action_bar_subtitle=0x7f040016;

	public static int abs__imageButton=0x7f040017;

	public static int abs__textButton=0x7f040018;

	public static int abs__action_mode_close_button=0x7f040019;

	public static int abs__activity_chooser_view_content=0x7f04001a;

	public static int abs__expand_activities_button=0x7f04001b;

	public static int abs__image=0x7f04001c;

	public static int abs__default_activity_button=0x7f04001d;

	public static int abs__list_item=0x7f04001e;

	public static int abs__icon=0x7f04001f;

	public static int abs__title=0x7f040020;

	public static int abs__checkbox=0x7f040021;

	public static int abs__radio=0x7f040022;

	public static int abs__shortcut=0x7f040023;

	public static int abs__action_bar_container=0x7f040024;

	public static int abs__action_bar=0x7f040025;

	public static int abs__action_context_bar=0x7f040026;

	public static int abs__content=0x7f040027;

	public static int abs__split_action_bar=0x7f040028;

	public static int abs__action_mode_bar_stub=0x7f040029;

	public static int abs__action_mode_bar=0x7f04002a;

	/**
	 * edit_query, at 0x7f04002b, is the only unprefixed name just before the abs__ search run from
	 * 0x7f04002c to 0x7f040036.
	 */
	public static int edit_query=0x7f04002b;

	public static int abs__search_bar=0x7f04002c;

	public static int abs__search_badge=0x7f04002d;

	public static int abs__search_button=0x7f04002e;

	public static int abs__search_edit_frame=0x7f04002f;

	public static int abs__search_mag_icon=0x7f040030;

	public static int abs__search_plate=0x7f040031;

	public static int abs__search_src_text=0x7f040032;

	public static int abs__search_close_btn=0x7f040033;

	public static int abs__submit_area=0x7f040034;

	public static int abs__search_go_btn=0x7f040035;

	public static int abs__search_voice_btn=0x7f040036;

	/**
	 * From bookmark_text at 0x7f040037 to the end of the class, no name carries the abs__ prefix.
	 */
	public static int bookmark_text=0x7f040037;

	public static int bookmark_time=0x7f040038;

	public static int history_text=0x7f040039;

	public static int history_time=0x7f04003a;

	public static int smart_view=0x7f04003b;

	public static int btn_wiki_1=0x7f04003c;

	public static int language_list=0x7f04003d;

	public static int language_text=0x7f04003e;

	public static int btn_up=0x7f04003f;

	public static int btn_down=0x7f040040;

	public static int btn_top=0x7f040041;

	public static int search_list=0x7f040042;

	public static int search_text=0x7f040043;

	public static int search_btn=0x7f040044;

	public static int img=0x7f040045;

	public static int loading=0x7f040046;

	/**
	 * The drawer, content and webview ids interleave with the language and toc ids, spanning
	 * 0x7f040047 through 0x7f04004e.
	 */
	public static int drawer_layout=0x7f040047;

	public static int content_frame=0x7f040048;

	public static int webview_wiki=0x7f040049;

	public static int left_drawer=0x7f04004a;

	public static int language_spinner=0x7f04004b;

	public static int language_loading=0x7f04004c;

	public static int toc=0x7f04004d;

	public static int right_drawer=0x7f04004e;

	public static int tab_host=0x7f04004f;

	public static int tab_bookmark=0x7f040050;

	public static int tab_history=0x7f040051;

	/**
	 * The nine btn_ fields that close the class take one value each, from 0x7f040052 through
	 * 0x7f04005a.
	 */
	public static int btn_search=0x7f040052;

	public static int btn_bookmark=0x7f040053;

	public static int btn_home_page=0x7f040054;

	public static int btn_forward=0x7f040055;

	public static int btn_orientation=0x7f040056;

	public static int btn_image_auto=0x7f040057;

	public static int btn_theme=0x7f040058;

	public static int btn_language_setting=0x7f040059;

	public static int btn_quit=0x7f04005a;

}
