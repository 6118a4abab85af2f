/*
 * Maps theme codes to the positions of the theme dialog's items and back, so indexOfTheme and
 * codeAt undo each other over positions 0 to 3.
 */
package com.lantelor.superwiki;

/**
 * 
 * 主题代码类
 * 
 */
public final class ThemeCodes {
	/**
	 * Theme codes in the order of the theme dialog's items.
	 */
	private static final String[] THEMES = { "light", "dark", "cyan", "blue" };

	/**
	 * An unknown code gives -1, so the dialog shows no item checked.
	 */
	public static int indexOfTheme(String code) {
		for (int i = 0; i < THEMES.length; i++) {
			if (THEMES[i].equals(code)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Any index outside 0 to 3 throws ArrayIndexOutOfBoundsException, so callers such as
	 * ThemeDialogListener pass only non-negative list positions.
	 */
	public static String codeAt(int index) {
		return THEMES[index];
	}
}
