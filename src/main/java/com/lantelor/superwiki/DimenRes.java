/*
 * Groups twenty named int values for dimensions in public static fields; none is final, so any
 * code can reassign them and every reader sees the last value stored.
 */
package com.lantelor.superwiki;

/**
 * 
 * 尺寸常量类
 * 
 */
public final class DimenRes {
	/**
	 * The twenty values cover 2131165184 through 2131165203 once each, but declaration order does
	 * not follow value order: abs__config_prefDialogWidth holds the lowest and language_padding
	 * the highest.
	 */
	public static int abs__action_bar_default_height = 2131165185;
	public static int abs__action_bar_icon_vertical_padding = 2131165186;
	public static int abs__action_bar_subtitle_bottom_margin = 2131165190;
	public static int abs__action_bar_subtitle_text_size = 2131165188;
	public static int abs__action_bar_subtitle_top_margin = 2131165189;
	public static int abs__action_bar_title_text_size = 2131165187;
	public static int abs__action_button_min_width = 2131165191;
	public static int abs__config_prefDialogWidth = 2131165184;
	public static int abs__dialog_min_width_major = 2131165197;
	public static int abs__dialog_min_width_minor = 2131165198;
	public static int abs__dropdownitem_icon_width = 2131165194;
	public static int abs__dropdownitem_text_padding_left = 2131165192;
	public static int abs__dropdownitem_text_padding_right = 2131165193;
	public static int abs__search_view_preferred_width = 2131165196;
	public static int abs__search_view_text_min_width = 2131165195;
	/**
	 * From shadow_width on, the values rise by exactly one per field.
	 */
	public static int shadow_width = 2131165199;
	public static int slidingmenu_offset = 2131165200;
	public static int toc_padding = 2131165201;
	public static int toc_padding_intend = 2131165202;
	public static int language_padding = 2131165203;

}
