/*
 * Holds four string-array resource ids that SettingsManager passes to getStringArray to build
 * locale and variant lists.
 */
package com.lantelor.superwiki;

/**
 * 
 * 语言资源常量类
 * 
 */
public final class LocaleRes {
	public static int locale_code=2131427328;

	public static int locale_name=2131427329;

	public static int locale_variant_key=2131427330;

	public static int locale_variant_value=2131427331;

}
